/*
 * Result payload sent back for an add-to-cart event, serialized with the keys "status" and
 * "message".
 */
package app.triggerapp

import com.google.gson.annotations.SerializedName

data class AppAddToCartResponse(
  @SerializedName("status")
  val status: ResponseStatus,
  @SerializedName("message")
  val message: String
)
