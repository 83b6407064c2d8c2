/*
 * The shop's answer to a short-link request: the shortened link, read from the "shortLink" field.
 */
package shortlink

import com.google.gson.annotations.SerializedName

data class ShortLinkResponse(@SerializedName("shortLink") val shortLink: String)
