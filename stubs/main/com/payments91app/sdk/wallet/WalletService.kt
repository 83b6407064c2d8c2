/*
 * Stand-in for the payments wallet SDK (served by no registry): the wallet server's API, which
 * the stand-in shop server serves (stubs/server/shopserver/WalletEndpoints.kt). Calls after the
 * login carry the wallet's access token.
 */
package com.payments91app.sdk.wallet

import app.wallet.ui.CreditCard
import app.wallet.ui.SdkResponse
import app.wallet.ui.ShoppingCartRoute
import com.payments91app.sdk.wallet.data.paytype.PayTypeData
import com.payments91app.sdk.wallet.data.recommend.Recommendation
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

data class MultipassRequest(val token: String, val reAuthOptional: Boolean)

/** A logged-in wallet session: its access token, the member's wallet id and whether a passcode is set. */
/** The member a wallet session is of. */
data class UserProfile(val userId: String)

data class MultipassData(val accessToken: String = "", val userId: String = "", val hasPasscode: Boolean = false)

data class AddCardRequest(val number: String, val expiry: String, val cvc: String)

data class PasscodeRequest(val passcode: String, val grantCode: String? = null)

data class CodeRequest(val channel: String, val code: String? = null, val userId: String? = null)

/** The answer to a verified code: the grant that lets a forgotten passcode be set anew. */
data class CodeResult(val channel: String = "", val grantCode: String? = null) : SdkResponse()

/** A pay code for the cashier: its content, when it expires and what was paid with it. */
data class PayCode(val code: String = "", val cardUuid: String = "", val expiresAt: Long = 0, val status: String = "", val amount: Int = 0)

/** A checkout's payment that the pay page pays (code, from its pay link), and the transaction that paid it. */
data class Payment(val code: String = "", val amount: Int = 0, val transactionId: String? = null)

data class PayRequest(val cardUuid: String)

data class Transaction(val id: String = "", val code: String = "", val amount: Int = 0, val cardUuid: String = "")

/** A stored value's balance: the card (id) it is kept on. */
data class StoredValueBalance(val id: String = "", val balance: java.math.BigDecimal = java.math.BigDecimal.ZERO)

/** The wallet's theme: the colour its screens show their title in (#RRGGBB). */
data class WalletTheme(val primaryColor: String = "")

interface WalletService {
    @POST("wallet/login")
    suspend fun login(@Body request: MultipassRequest): Response<MultipassData>

    @GET("wallet/cards")
    suspend fun cards(@Header(TOKEN) token: String): Response<List<CreditCard>>

    @POST("wallet/cards")
    suspend fun addCard(@Header(TOKEN) token: String, @Body request: AddCardRequest): Response<CreditCard>

    @DELETE("wallet/cards/{uuid}")
    suspend fun deleteCard(@Header(TOKEN) token: String, @Path("uuid") uuid: String): Response<Map<String, Any>>

    @POST("wallet/cards/{uuid}/default")
    suspend fun setDefaultCard(@Header(TOKEN) token: String, @Path("uuid") uuid: String): Response<Map<String, Any>>

    @POST("wallet/passcode")
    suspend fun setPasscode(@Header(TOKEN) token: String, @Body request: PasscodeRequest): Response<Map<String, Any>>

    @POST("wallet/passcode/verify")
    suspend fun verifyPasscode(@Header(TOKEN) token: String, @Body request: PasscodeRequest): Response<Map<String, Any>>

    @POST("wallet/otp/send")
    suspend fun sendCode(@Header(TOKEN) token: String, @Body request: CodeRequest): Response<CodeResult>

    @POST("wallet/otp/verify")
    suspend fun verifyCode(@Header(TOKEN) token: String, @Body request: CodeRequest): Response<CodeResult>

    @POST("wallet/paycode/{uuid}")
    suspend fun payCode(@Header(TOKEN) token: String, @Path("uuid") cardUuid: String): Response<PayCode>

    @GET("wallet/paycode/status/{code}")
    suspend fun payCodeStatus(@Header(TOKEN) token: String, @Path("code") code: String): Response<PayCode>

    @GET("wallet/payments/{code}")
    suspend fun payment(@Header(TOKEN) token: String, @Path("code") code: String): Response<Payment>

    @POST("wallet/payments/{code}/pay")
    suspend fun pay(@Header(TOKEN) token: String, @Path("code") code: String, @Body request: PayRequest): Response<Transaction>

    @GET("wallet/transactions/{id}")
    suspend fun transaction(@Header(TOKEN) token: String, @Path("id") id: String): Response<Transaction>

    @GET("wallet/stored-value")
    suspend fun storedValueCards(@Header(TOKEN) token: String): Response<List<CardInfo>>

    /** Sends the member a code for a forgotten passcode. */
    @POST("wallet/users/{userId}/passcode/forget")
    suspend fun sendForgetVerifications(@Header(TOKEN) token: String, @Path("userId") userId: String, @Body request: SystemErrorDismiss): Response<CodeResult>
    /** Checks (confirm false) or sets a new passcode with a verified code's grant. */
    @POST("wallet/users/{userId}/passcode/reset")
    suspend fun resetPasscode(@Header(TOKEN) token: String, @Path("userId") userId: String, @Body request: LoginErrorMapper): Response<ShoppingCartRoute>

    @GET("wallet/stored-value/{idType}/{id}")
    suspend fun storedValue(@Header(TOKEN) token: String, @Path("idType") idType: String, @Path("id") id: String): Response<StoredValueBalance>

    @GET("wallet/settings")
    suspend fun settings(): Response<app.wallet.ui.WalletSettings>

    @GET("wallet/theme")
    suspend fun getTheme(): Response<WalletTheme>

    @GET("wallet/transactions/{type}/{id}")
    suspend fun getTransaction(@Header(TOKEN) token: String, @Query("userId") userId: String, @Path("id") transactionId: String, @Path("type") transactionType: String): Response<Transaction>

    @GET("wallet/payment-methods/{id}")
    suspend fun getPaymentMethodDetail(@Header(TOKEN) token: String, @Path("id") methodId: String, @Query("userId") userId: String, @Query("locale") locale: String): Response<PayTypeData>

    @GET("wallet/pending-payments")
    suspend fun pendingPayments(@Query("userId") userId: String): Response<List<Payment>>

    @GET("wallet/recommendations")
    suspend fun recommendations(@Query("userId") userId: String, @Query("shopId") shopId: String, @Query("type") type: String, @Query("locale") locale: String): Response<List<Recommendation>>

    companion object {
        const val TOKEN = "Wallet-Token"
    }
}
