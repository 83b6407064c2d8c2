/*
 * Lays out one tappable column per loyalty item in a full-width row; an empty list draws an empty,
 * padded row.
 */
package loyaltyinfo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.brivanor.viewholder.BrivaNorLoyaltyInfo

/** The member's points, store credit and stamps side by side, each tapped to open its page. */
@Composable
fun LoyaltyInfoList(loyaltyInfoList: List<BrivaNorLoyaltyInfo>) {
    Row(Modifier.fillMaxWidth().padding(8.dp)) {
        // Each column takes weight 1, so three items share the width in thirds.
        loyaltyInfoList.forEach { info ->
            Column(Modifier.weight(1f).clickable { info.onClickListener() }.padding(8.dp)) {
                Text(info.title, style = MaterialTheme.typography.bodySmall)
                Row {
                    Text(info.point, fontWeight = FontWeight.Bold)
                    // The sub point text is drawn only when subPoint is not null.
                    info.subPoint?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
            }
        }
    }
}
