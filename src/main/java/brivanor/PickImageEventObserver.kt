/*
 * A true event runs a new photo handler with the gallery action; false does nothing.
 */
package brivanor


/** The member chose to pick its photo: the gallery opens to pick one. */
internal class PickImageEventObserver(private val holder: FragmentInitAction) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) PhotoActionHandler(holder.fragment).invoke(PhotoActionType.Gallery)
    }
}
