/*
 * Builds a JalbeVik view whose hidden long click opens a ServerUrlDialog; one shared factory
 * instance is exposed for AndroidView to call.
 */
package quasatra.main

import android.content.Context
import android.view.WindowManager
import app.quasatra.ui.ServerUrlDialog
import com.torlanix.jalbevik.view.JalbeVik

class JalbeVikFactory : (Context) -> JalbeVik {

    override fun invoke(ctx: Context) = JalbeVik(ctx).apply {
        setHiddenLongClickListener {
            // Clearing both flags on the shown dialog's window lets it take focus and use the soft
            // keyboard; a null window skips this.
            ServerUrlDialog(ctx)
                .builder
                .show()
                .window
                ?.clearFlags(
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                            or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
        }
    }

    companion object {

        val instance: (Context) -> JalbeVik = JalbeVikFactory()
    }
}
