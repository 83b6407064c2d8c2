/*
 * Opens a dialog over activity whose content is a Compose tree: MaterialTheme and Scaffold
 * wrapping StandardScanResultContent.
 */
package scan

import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.ui.platform.ComposeView
import com.torlanix.data.model.scan.standard.ScanResultData

/** Shows the product the standard look-up found in a dialog over the scanner. */
object StandardScanResultSheet {
    fun show(activity: ComponentActivity, data: ScanResultData) {
        ComponentDialog(activity).apply {
            setContentView(ComposeView(context).apply {
                // it is the Scaffold's inner padding, passed on for the content to apply.
                setContent { MaterialTheme { Scaffold { StandardScanResultContent(data, it) } } }
            })
        }.show()
    }
}
