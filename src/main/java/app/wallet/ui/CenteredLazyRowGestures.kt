/*
 * Turns a horizontal drag into a one-step index change for a row of items. While the drag runs,
 * DragDirectionHandler writes the sign of each delta into the shared directionState. When the drag
 * ends, CenteredRowDragStart reads that flag and moves one step forward or back, within the list
 * bounds. The index and items are fixed when the object is built.
 */
package app.wallet.ui

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

class CenteredLazyRowGestures(
    private val index: Int,
    private val items: List<Any?>,
    private val onIndexChanged: Function1<Int, Unit>,
    private val directionState: MutableState<Boolean>
) {
    suspend fun pointerInput(pointerScope: PointerInputScope) {
        pointerScope.detectHorizontalDragGestures(onDragEnd = CenteredRowDragStart(index, items, onIndexChanged, directionState), onHorizontalDrag = DragDirectionHandler(directionState))
    }

    class CenteredRowDragStart(
        private val index: Int,
        private val items: List<Any?>,
        private val onIndexChanged: Function1<Int, Unit>,
        private val directionState: MutableState<Boolean>
    ) : Function0<Unit> {
        override fun invoke() {
            if (directionState.value) { // right -> left (slide forward)
                // With 3 items at index 2, the last index, a forward swipe changes nothing, and
                // index 0 likewise ignores a backward swipe.
                if (index < items.lastIndex)
                    androidx.collection.e_2.a(index, 1, onIndexChanged)
            } else { // left -> right (slide backward)
                if (index > 0)
                    onIndexChanged.invoke(index - 1)
            }
        }
    }

    class DragDirectionHandler(
        private val directionState: MutableState<Boolean>
    ) : Function2<PointerInputChange, Float, Unit> {
        override fun invoke(change: PointerInputChange, dragAmount: Float) {
            // Consuming the change keeps other handlers from reacting to it. Only the latest
            // delta's sign is kept, and a zero delta counts as backward.
            change.consume()
            // true if swipe right->left or slide forward
            directionState.value = dragAmount < 0.0f
        }
    }
}
