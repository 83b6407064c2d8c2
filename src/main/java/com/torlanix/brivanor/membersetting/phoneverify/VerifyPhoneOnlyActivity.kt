/*
 * Hosts a phone verification screen built with Compose inside a Scaffold whose top bar closes the
 * activity on back. The body stacks two Android views in one Surface: a full-size
 * FragmentContainerView with a fixed id, and a PhoneVerifyView that is given that id. When
 * PhoneVerifyView reports a valid phone, a remembered flag flips and the verify view leaves
 * composition, leaving only the fragment container.
 */
package com.torlanix.brivanor.membersetting.phoneverify

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import com.torlanix.activity.NyActionBarActivity
import app.handlers.CmsResourceIds
import app.handlers.StringResources
import toolbar.ClickableViewHolder
import ui.ComposeUtils
import app.brivanor.phoneverify.PhoneVerifyView

class VerifyPhoneOnlyActivity : NyActionBarActivity() {

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Kept in a local so the nested lambdas, including the apply blocks where this means the
        // new view, can still pass the activity.
        val currentActivity = this

        ComposeUtils.setComposeContent(this) {
            Scaffold(
                topBar = {
                    ClickableViewHolder.TopBar(
                        title = getString(StringResources.verify_phone_only_page_verify_phone),
                        back = {
                            finish()
                        }
                    )
                },
            ) { paddingValues ->
                val fragmentContainerId = CmsResourceIds.verify_phone_only_fragment_container
                // becomes true once the phone number is reported valid, which removes the verify view
                var shouldShowVerifyView by remember { mutableStateOf(false) }
                Surface {
                    // Composed first, so the verify view composed after it stacks on top within
                    // the Surface; the factory runs once, giving the container the id that
                    // PhoneVerifyView is told about below.
                    AndroidView(
                        factory = { _ ->
                            FragmentContainerView(currentActivity).apply {
                                id = fragmentContainerId
                            }
                        },
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues),
                    )

                    // The flag starts false, so the verify view shows on first composition; since
                    // it uses remember rather than rememberSaveable, the flag resets if the
                    // activity is recreated.
                    if (!shouldShowVerifyView) {
                        AndroidView(
                            factory = { _ ->
                                PhoneVerifyView(currentActivity, currentActivity, currentActivity).apply {
                                    // Set inside the factory, so the view has the container id
                                    // from creation on.
                                    setFragmentContainerId(fragmentContainerId)

                                    setOnCheckPhoneValidListener {
                                        // Writing this state triggers recomposition, which drops
                                        // the verify AndroidView while the fragment container
                                        // stays in place.
                                        shouldShowVerifyView = true
                                    }
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(paddingValues),
                        )
                    }
                }
            }
        }
    }
}
