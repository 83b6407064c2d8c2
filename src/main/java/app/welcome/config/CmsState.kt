package app.welcome.config

import com.google.gson.JsonObject

/** The shop's CMS: whether it is on and its theme colours and global styles. */
data class CmsState(
    val enableState: Boolean? = null,
    val themeColorInfo: JsonObject? = null,
    val globalStyleData: JsonObject? = null,
)
