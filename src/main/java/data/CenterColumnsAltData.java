/*
 * Gives one CmsBanner the alternate centre columns' type, stored as given.
 */
package data;

import com.torlanix.data.model.cms.model.data.CmsBanner;

/** A CMS block of the alternate centre columns. */
public final class CenterColumnsAltData {
    public final CmsBanner banner;

    public CenterColumnsAltData(CmsBanner banner) {
        this.banner = banner;
    }
}
