/*
 * Status values for AppAddToCartResponse, serialized by Gson under the same upper-case names.
 */
package app.triggerapp

import com.google.gson.annotations.SerializedName

enum class ResponseStatus {
  @SerializedName("SUCCESS")
  SUCCESS,
  @SerializedName("ERROR")
  ERROR
}
