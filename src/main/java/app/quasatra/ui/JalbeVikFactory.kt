package app.quasatra.ui

import android.content.Context
import android.view.View
import com.torlanix.jalbevik.view.JalbeVik

internal object JalbeVikFactory : (Context) -> View {
    /**
     * The extra int arguments are passed straight through to the JalbeVik constructor as
     * given.
     */
    override fun invoke(context: Context): View =
        JalbeVik(context, null, 6, 0)
}
