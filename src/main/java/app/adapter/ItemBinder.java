/*
 * Callback that receives an adapter position and its item; MultiTypeAdapter keeps one per
 * registered item class.
 */
package app.adapter;

public interface ItemBinder<D> {
    void bind(int position, Object item);
}
