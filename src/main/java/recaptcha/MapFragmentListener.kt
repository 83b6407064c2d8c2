/*
 * Serves two callbacks that cast owner to different types, so owner must match the path used or a
 * ClassCastException is thrown. subscribe requests one token from the RecaptchaClient2's provider
 * and routes success and error to callbacks built around the emitter. onInfoWindowClose hides the
 * fragment's navigate image and disables clicks on it.
 */
package recaptcha

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

public class MapFragmentListener(private val owner: Any) : FlowableOnSubscribe<Any>, GoogleMap.OnInfoWindowCloseListener {

    override fun subscribe(emitter: FlowableEmitter<Any>) {
        val recaptchaClient = owner as RecaptchaClient2

        val provider = recaptchaClient.recaptchaProvider.value

        provider.fetchToken(
            onSuccess = RecaptchaClient2.TokenCallback(emitter),
            onError = RecaptchaClient2.ErrorCallback(emitter),
        )
    }

    override fun onInfoWindowClose(marker: Marker) {
        val fragment = this.owner as CustomMapFragment
        fragment.imgNavigateMap.visibility = View.INVISIBLE
        fragment.imgNavigateMap.isClickable = false
    }
}
