/*
 * Gives one CmsBanner the stretched columns' type, stored as given in a final field.
 */
package data;

import com.torlanix.data.model.cms.model.data.CmsBanner;

/** A CMS block of columns of pictures stretched to their cells. */
public final class ColumnsXyData {
    public final CmsBanner banner;

    public ColumnsXyData(CmsBanner banner) {
        this.banner = banner;
    }
}
