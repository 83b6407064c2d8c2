/*
 * A lazily created singleton whose construction calls AppLinkManager.getInstance(), so the first
 * getInstance call here is what triggers that call.
 */
package t6

import applink.AppLinkManager

/** Starts the third-party SDKs the shop uses, once per process. */
class SdkInitializer private constructor() {
    init {
        AppLinkManager.getInstance()
    }

    companion object {
        private val shared by lazy { SdkInitializer() }

        @JvmStatic
        fun getInstance(): SdkInitializer = shared
    }
}
