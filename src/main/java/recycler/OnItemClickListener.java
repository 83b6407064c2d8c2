/*
 * Callback for list item taps, given the tapped position and item.
 */
package recycler;

/** Told of a tap on an item of a list, with its position; the item comes as the adapter holds it. */
public interface OnItemClickListener<T> {
    void onItemClick(int position, Object item);
}
