/*
 * Mutable holder for a name, Bundle extras and a request code (default 0), exposed as plain Java
 * fields.
 */
package app.navigationpage

import android.os.Bundle

class SidebarRequestArgs {

    @JvmField
    var name: String? = null
    @JvmField
    var extras: Bundle? = null
    @JvmField
    var requestCode: Int = 0
}
