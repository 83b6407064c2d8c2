/*
 * Builds an alert dialog for entering a site URL. It fills the field from saved preferences, or
 * with a default built from the web host, and saves each edit back to preferences as it is typed.
 * The positive button opens the design-cloud activity with the entered URL. The init block only
 * configures builder and never calls show.
 */
package app.quasatra.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.handlers.R
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.UrlPrefs
import com.torlanix.base.router.args.QuasaTraActivityArgs
import inflater.LayoutInflaterProvider
import navigation.designCloudActivity
import router.Routes

@SuppressLint("SetTextI18n")
internal class ServerUrlDialog(context: Context) {

    val builder = AlertDialog.Builder(context)

    init {
        val inflate = LayoutInflaterProvider.from(context)
            .inflate(R.layout.hidden_custom_dc_title, null)
        val urlEditText = inflate.findViewById<EditText>(R.id.dc_url)
        if (!UrlPrefs(context).quasaTraUrl.isBlank()) {
            urlEditText.setText(UrlPrefs(context).quasaTraUrl)
        } else {
            urlEditText.setText("https://" + AppConfig.getWebHost() + "/site/")
        }

        urlEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun afterTextChanged(s: Editable?) {
                // no-op
            }

            // Each keystroke overwrites the saved URL, so the text persists even if the dialog is
            // closed without tapping the positive button.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val inputText = s.toString()
                UrlPrefs(context).quasaTraUrl = inputText
            }
        })

        builder.setCustomTitle(inflate)

        builder.setPositiveButton(
            "前往",
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                Routes.designCloudActivity(QuasaTraActivityArgs(urlEditText.text.toString())).navigate(context, null)
            }
        )

        builder.setNegativeButton(
            "關閉",
            ClickableViewHolder(0)
        )
    }
}
