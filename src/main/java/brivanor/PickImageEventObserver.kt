package brivanor

import android.content.Intent

/** The member chose to change its photo: the gallery opens to pick one. */
internal class PickImageEventObserver(private val holder: FragmentInitAction) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) holder.pickImageLauncher?.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
    }
}
