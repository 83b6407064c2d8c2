/*
 * Gives one CmsBanner the full-width picture's type, stored as given in a final field.
 */
package data;

import com.torlanix.data.model.cms.model.data.CmsBanner;

/** A CMS block of one picture across the page. */
public final class ImageBannerData {
    public final CmsBanner banner;

    public ImageBannerData(CmsBanner banner) {
        this.banner = banner;
    }
}
