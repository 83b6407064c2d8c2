/*
 * Inflates the member photo dialog's layout and finds its three options. With attachToParent true,
 * the inflater returns parent, so root and the lookups are then the parent's.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlanix.R

/** The views of the member photo's dialog (layout photo_edit_popup): its camera, gallery and delete options. */
class PhotoEditPopupBinding(val root: View, val camera: TextView, val gallery: TextView, val delete: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PhotoEditPopupBinding {
            val root = inflater.inflate(R.layout.photo_edit_popup, parent, attachToParent)
            return PhotoEditPopupBinding(root, root.findViewById(R.id.photo_edit_camera), root.findViewById(R.id.photo_edit_gallery), root.findViewById(R.id.photo_edit_delete))
        }
    }
}
