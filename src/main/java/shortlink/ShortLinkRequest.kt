package shortlink

import com.google.gson.annotations.SerializedName

/** Asks the shop for a short link to longLink. */
data class ShortLinkRequest(@SerializedName("longLink") val longLink: String?)
