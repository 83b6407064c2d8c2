/*
 * Callback interface that a list adapter calls when one of its items is tapped.
 */
package adapters;

/** Told of a tap on an item of type T of a list, with its position. */
public interface OnItemClickListener<T> {
    void onItemClick(int position, T item);
}
