/*
 * Lays out one item by index. The item's content composable is measured by a CardListItem policy,
 * built from the box scope, the index, the full item list and the selected index state.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

class LazyBoxItemContent(
    private val items: List<Any?>,
    private val itemContent: @Composable (Int, Any?) -> Unit,
    private val scope: BoxWithConstraintsScope,
    private val itemsList: List<*>,
    private val selectedIndex: MutableState<Int?>
) {


  @Composable
  operator fun invoke(index: Int) {

    // An index outside items throws IndexOutOfBoundsException.
    val item = items[index]
    Layout(
        content = { itemContent(index, item ) }  ,
        modifier = Modifier,
        measurePolicy= CardListItem(scope, index,itemsList,selectedIndex)
    )
  }

}
