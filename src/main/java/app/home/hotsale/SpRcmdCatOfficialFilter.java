/*
 * Predicate-style check that accepts only layout entries whose Code is exactly
 * MobileHome_SpRcmdCatOfficial; objects of another type throw ClassCastException.
 */
package app.home.hotsale;

import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;

public final class SpRcmdCatOfficialFilter
{
    public final boolean test(Object rcmdCatOfficial)
    {
        LayoutTemplateCodeAndData rcmdCatOfficialData = (LayoutTemplateCodeAndData) rcmdCatOfficial;
        return rcmdCatOfficialData.Code.matches("MobileHome_SpRcmdCatOfficial");
    }
}
