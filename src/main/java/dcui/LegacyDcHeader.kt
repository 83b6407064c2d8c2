/*
 * Draws one full-width row of clickable texts around the shop's name, and each tap runs the
 * callback passed for that text.
 */
package dcui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.R

/** The design-cloud web page's header: the menu, the shop's name, reload, and the button that leaves the page. */
@Composable
fun LegacyDcHeader(
    shopName: String,
    onMenuClick: () -> Unit,
    onReloadClick: () -> Unit,
    onDownloadClick: () -> Unit,
) {
    Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.ico_menu), Modifier.clickable(onClick = onMenuClick).padding(end = 12.dp))
        // Weight 1f gives the name all the free width, which pushes reload and the last text to
        // the row's end.
        Text(shopName, Modifier.weight(1f))
        Text(stringResource(R.string.dc_header_reload), Modifier.clickable(onClick = onReloadClick).padding(horizontal = 12.dp))
        // This last text shows the web_header_close string, and a tap on it runs onDownloadClick.
        Text(stringResource(R.string.web_header_close), Modifier.clickable(onClick = onDownloadClick))
    }
}
