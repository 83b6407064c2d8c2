/*
 * Gives one CmsBanner the centre columns' type, stored as given in a final field.
 */
package data;

import com.torlanix.data.model.cms.model.data.CmsBanner;

/** A CMS block of centre columns of pictures. */
public final class CenterColumnsData {
    public final CmsBanner banner;

    public CenterColumnsData(CmsBanner banner) {
        this.banner = banner;
    }
}
