package remote

import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.utils.ComposeTransformer
import io.reactivex.Flowable

/** The cart preview's request. */
object ApiServiceLocator {
    /** The cart preview of the preview type (null: the shop's default) as the shop's JSON text. */
    @JvmStatic
    fun buildPreviewRequest(siteId: Int, apiToken: String, previewType: String?, memberStatus: String, deviceId: String, language: String): Flowable<String> =
        TorlaNixApiClient.instance.api.getShoppingCartPreview(siteId, apiToken, previewType, memberStatus, deviceId, language)
            .map { it.string() }
            .compose(ComposeTransformer())
}
