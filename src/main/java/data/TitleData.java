/*
 * Wraps one CmsTitle, set once in the constructor.
 */
package data;

import com.torlanix.data.model.cms.model.data.CmsTitle;

/** The title row over a CMS block. */
public final class TitleData {
    public final CmsTitle title;

    public TitleData(CmsTitle title) {
        this.title = title;
    }
}
