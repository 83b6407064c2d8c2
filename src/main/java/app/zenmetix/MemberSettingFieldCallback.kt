/*
 * Reacts to focus changes and save enabling in the member setting field view. On each focus change
 * it first updates the required markers. Under RegisterMustFill it sets them from the member data;
 * otherwise it adds an address description view once and clears both markers in Normal mode. Next,
 * on a focus gain when the state allows it, it shows the protective cover and sets the fragment's
 * isShowCover flag so that this setup does not repeat. Finally it hides the upgrade layout.
 */
package app.zenmetix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import app.memberstate.FieldRequirement
import app.register.RegisterMode
import app.ui.AnalyticsManager
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.brivanor.membersetting.field.MemberSettingFieldView
import com.torlanix.brivanor.v2.BrivaNorV2Utils

/**
 * Callback of the member setting field view used by [BrivaNorSettingFragment].
 */
class MemberSettingFieldCallback(
    private val fragment: BrivaNorSettingFragment,
    private val fieldView: MemberSettingFieldView,
    private val upgradeLayout: FrameLayout,
) : MemberSettingFieldView.Callback {

    override fun onFocusChanged(hasFocus: Boolean) {
        val requirement = fragment.viewModel.state.requirement
        val settingInfo = fragment.viewModel.state.memberSettingInfo
        if (requirement == FieldRequirement.RegisterMustFill) {
            fieldView.setRequiredVisibility(
                BrivaNorV2Utils.isAddressRequired(settingInfo?.member),
                BrivaNorV2Utils.isNameRequired(settingInfo?.member)
            )
        } else {
            fieldView.fieldLayout?.let {
                // The layout resource id also serves as the view tag, so this lookup finds a
                // description view added by an earlier call.
                if (it.container.findViewWithTag<View>(LayoutResources.membercard_setting_address_input_description_layout) == null) {
                    val descriptionView = LayoutInflater.from(it.context).inflate(LayoutResources.membercard_setting_address_input_description_layout, null, false)
                    descriptionView.tag = LayoutResources.membercard_setting_address_input_description_layout
                    // The description view is added once; later focus changes keep the existing
                    // one.
                    it.container.addView(descriptionView)
                }
            }
            val isNormal = fragment.viewModel.state.mode == RegisterMode.Normal
            if (isNormal) {
                fieldView.setRequiredVisibility(false, false)
            }
        }

        // isShowCover is set below and is not reset in this callback, so the cover setup runs at
        // most once from here; a focus loss skips it.
        if (!fragment.isShowCover && hasFocus) {
            val isEnableCover = fragment.viewModel.state.canShowCover
            val isEditable = fieldView.isEditable
            // Example: when isBound is null, this counts as not bound, because only true fails the
            // check.
            val notBound = settingInfo?.isBound != true
            if (isEnableCover && isEditable && notBound) {
                fragment.isShowCover = true
                val rootView = fragment.requireView()
                val coverLayout = rootView.findViewById<FrameLayout>(CmsResourceIds.layout_cover)
                val protectCover = rootView.findViewById<ViewGroup>(CmsResourceIds.protect_member_info_cover)
                val displayButton = protectCover.findViewById<Button>(CmsResourceIds.btn_display)
                coverLayout.setOnTouchListener(CoverTouchListener())
                coverLayout.visibility = View.VISIBLE
                AnalyticsManager.getInstance().track(displayButton)
                displayButton.setOnClickListener(CoverClickListener(coverLayout, 0))
            }
        }

        // Runs on every focus change, whether focus is gained or lost.
        upgradeLayout.visibility = View.GONE
    }

    override fun enableSave() {
        fragment.saveButton.isClickable = true
    }
}
