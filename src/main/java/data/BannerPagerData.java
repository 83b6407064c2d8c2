/*
 * Wraps one CmsBanner in a type of its own, set once in the constructor.
 */
package data;

import com.torlanix.data.model.cms.model.data.CmsBanner;

/** A CMS block of a carousel with custom side padding (the second carousel). */
public final class BannerPagerData {
    public final CmsBanner banner;

    public BannerPagerData(CmsBanner banner) {
        this.banner = banner;
    }
}
