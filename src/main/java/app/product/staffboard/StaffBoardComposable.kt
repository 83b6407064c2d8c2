/*
 * Lists the works as full-width text rows below a bold title. Each row hands its own work to
 * onAddClick, and an empty list shows only the title.
 */
package app.product.staffboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import staffboard.StaffBoardRelatedWork

/** The staff board works that feature the sale page, under title; a tap on one tells onAddClick. */
@Composable
fun StaffBoardComposable(staffs: List<StaffBoardRelatedWork>, title: String, onAddClick: (StaffBoardRelatedWork) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(title, fontWeight = FontWeight.Bold)
        // Each row's clickable comes before its padding, so the tap area takes in the row's
        // vertical padding.
        staffs.forEach { work ->
            Text(work.title, Modifier.fillMaxWidth().clickable { onAddClick(work) }.padding(vertical = 8.dp))
        }
    }
}
