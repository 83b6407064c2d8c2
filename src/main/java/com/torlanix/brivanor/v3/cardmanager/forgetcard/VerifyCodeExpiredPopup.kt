/*
 * Shows a popup that cannot be cancelled, with a resend button and a cancel button, as a
 * DialogFragment. The view binding is created in onCreateView, the window is sized in onStart, and
 * the listeners are attached in onViewCreated, so binding must not be read before onCreateView has
 * run.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import app.ui.AnalyticsManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import databinding.VerifyCodeExpiredPopupBinding
import app.brivanor.forgetcard.VerifyCodeExpiredClickListener
import res.DrawableRes

class VerifyCodeExpiredPopup : DialogFragment() {
    
    lateinit var binding: VerifyCodeExpiredPopupBinding
    
    /**
     * An optional callback that can be set from outside; it stays null until a caller assigns one.
     */
    var onDismissAction: (() -> Unit)? = null
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the DialogFragment adds the returned root view itself.
        VerifyCodeExpiredPopupBinding.inflate(inflater, container, false).also {
            binding = it
        }
        
        return binding.root
    }
    
    override fun onStart() {
        super.onStart()

        // The popup takes 80% of the screen width; for example, 1080 px gives 864 px, and the
        // height wraps its content.
        val width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        
        // The window is null when no dialog exists, and then sizing and the background are
        // skipped.
        dialog?.window?.also { window ->
            window.setLayout(width, height)
            window.setBackgroundDrawableResource(DrawableRes.bg_member_zone_normal_dialog)
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // The back key and taps outside the popup no longer dismiss it, so the user has to press
        // one of the buttons.
        isCancelable = false
        
        with (binding) {
            AnalyticsManager.getInstance().run {
                trackClick(resendBtn)
                trackView(cancelBtn)
            }
            
            resendBtn.setOnClickListener(com.facebook.login.widget.e_2(this@VerifyCodeExpiredPopup, 2))
            
            cancelBtn.setOnClickListener(VerifyCodeExpiredClickListener(this@VerifyCodeExpiredPopup, 0))
        }
    }
}
