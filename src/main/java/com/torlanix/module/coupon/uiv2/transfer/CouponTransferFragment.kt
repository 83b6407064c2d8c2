/*
 * A bottom sheet for the coupon transfer screen, with a phone input, a ticket preview, a hint and
 * a submit button. newInstance stores the ticket info as JSON, along with two ids, in the
 * fragment's arguments. onCreate copies these into the shared CouponTransferViewModel and hides
 * the ticket's own button. onViewCreated styles the toolbar and the submit button, hooks handler
 * objects to the view model's LiveData, and then starts the transfer coroutine with
 * requestCountryList set to true. The arguments must be in place before onCreate runs, or the view
 * model gets no ticket and no ids.
 */
package com.torlanix.module.coupon.uiv2.transfer

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.module.coupon.uiv2.transfer.view.PhoneInputView
import coupon.R
import kotlinx.coroutines.launch
import app.coupon.presenter.FunctionObserver as ObserverWrapper
import theme.ColorRes
import theme.ContentDescriptionStrings
import theme.StyleRes
import coupon2.ButtonStyle
import coupon2.CouponTicketButton
import coupon2.CouponTicketViewInfo
import coupon.transfer.ui.BottomSheetClickListener
import coupon.transfer.ui.CountryListHandler
import coupon.transfer.ui.CouponTicketBinder
import transfer.CouponTransferViewModel
import transfer.CouponTransferViewModelFactory
import coupon.transfer.ui.MultiClickListener
import coupon.transfer.ui.TransferStateHandler
import coupon.transfer.ui.VisibilityHandler
import ui.AnalyticsController
import app.ui.ThemeColors
import app.ui.ViewUtils
import views.CardSwitchItemModel
import views.HintTextBuilder
import views.ViewFinder
import views.enableAction

class CouponTransferFragment : NyBottomSheetDialogFragment() {

    companion object Factory {
        /** The sheet's state when it opens: nothing typed yet. */
        @JvmField val INITIAL_STATE = 0

        @JvmStatic
        fun newInstance(
            couponTicketInfo: CouponTicketViewInfo,
            couponId: Long,
            couponSlaveId: Long,
        ): CouponTransferFragment {
            // The argument keys here must match the strings that onCreate reads back.
            return CouponTransferFragment().apply {
                arguments = Bundle().apply {
                    // The ticket info is stored as JSON because the Bundle has no slot for the
                    // object itself.
                    putString(
                        "CouponTransferFragment.arg.ticketInfo",
                        Gson().toJson(couponTicketInfo),
                    )
                    putLong(
                        "CouponTransferFragment.arg.couponId",
                        couponId,
                    )
                    putLong(
                        "CouponTransferFragment.arg.couponSlaveId",
                        couponSlaveId,
                    )
                }
            }
        }
    }

    /**
     * This must be read on the main thread after the view exists. requireView() throws before
     * onCreateView or after the view is destroyed, and LazyThreadSafetyMode.NONE adds no locking.
     */
    val phoneInputView by lazy(LazyThreadSafetyMode.NONE) {
        requireView().findViewById<PhoneInputView>(
            R.id.coupon_transfer_phone_input,
        )
    }

    /**
     * The view model is scoped to this fragment, and the factory is built with the fragment's
     * context on first access.
     */
    val viewModel: CouponTransferViewModel by viewModels {
        CouponTransferViewModelFactory(requireContext())
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Turns off dragging so the sheet cannot be swiped shut. If bottomSheetDialog is null at
        // this point, nothing is changed.
        bottomSheetDialog?.run {
            behavior.isDraggable = false
        }

        return inflater.inflate(R.layout.fragment_coupon_transfer, container, false)
            .apply {
                // Sets the content to the full screen height in pixels, so the sheet opens at full
                // height and not at a partial peek height.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    inflater.context.resources.displayMetrics.heightPixels,
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All three values are set only when the ticket JSON is present. Without it, the ids are
        // never written either.
        arguments?.getString(
            "CouponTransferFragment.arg.ticketInfo",
        )?.run {
            viewModel.apply {
                // The copy replaces the ticket's button with an empty, Gone-styled one, so the
                // preview shows no action button.
                ticketInfo.value = Gson().fromJson(this@run, CouponTicketViewInfo::class.java).copy(
                    buttonInfo = CouponTicketButton(
                        text = "",
                        buttonStyle = ButtonStyle.Gone,
                    ),
                )
                // getLong returns 0 when the key is absent. The value is null only if arguments is
                // null.
                couponId = arguments?.getLong(
                    "CouponTransferFragment.arg.couponId",
                )
                couponSlaveId = arguments?.getLong(
                    "CouponTransferFragment.arg.couponSlaveId",
                )
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        setListener {
            enableAction(
                requireContext(),
                requireView(),
            )
        }

        // The binder gets ticket view-state updates only while the view's lifecycle is active.
        CouponTicketBinder(
            view = requireView().findViewById<CouponTicketView>(R.id.coupon_transfer_ticket_view),
        ).let { ticketBinder ->
            viewModel.ticketViewState.observe(
                viewLifecycleOwner,
                ObserverWrapper(ticketBinder, 1),
            )
        }

        requireView().findViewById<Toolbar>(R.id.coupon_transfer_toolbar)
            .apply {
                val analyticsController = AnalyticsController.getInstance()
                // The background and the title and icon colors come from the same
                // AnalyticsController instance, so the toolbar follows its theme colors.
                setBackground(
                    ColorDrawable(AnalyticsController.getInstance().themeColor()),
                )
                setTitleTextAppearance(
                    context,
                    StyleRes.MyTitleText,
                )
                setTitleTextColor(
                    analyticsController.resolveColor(ThemeColors.titleColor(), ColorRes.default_sub_theme_color),
                )
                // The title is set after the text appearance, so the style and the explicit color
                // apply to it.
                title = getString(R.string.coupon_transfer_page_title)
                navigationIcon = ViewUtils.createStateDrawable(
                    context,
                    ContentDescriptionStrings.ico_close,
                    null,
                    null,
                    0,
                    analyticsController.resolveColor(ThemeColors.iconColor(), ColorRes.default_sub_theme_color),
                    0,
                    184,
                )

                // The close icon's click is handled by BottomSheetClickListener, which receives
                // this fragment.
                setNavigationOnClickListener(BottomSheetClickListener(this@CouponTransferFragment, 0))
            }

        requireView().findViewById<TextView>(R.id.coupon_transfer_description).run {
            // The hint is built from three items: a title followed by two hint lines, all with the
            // same last value, 2. Only the title's flag is false.
            text = HintTextBuilder.build(
                items = listOf(
                    CardSwitchItemModel(
                        getString(R.string.coupon_transfer_page_hint_title),
                        false,
                        2,
                    ),
                    CardSwitchItemModel(
                        getString(R.string.coupon_transfer_page_hint1),
                        true,
                        2,
                    ),
                    CardSwitchItemModel(
                        getString(R.string.coupon_transfer_page_hint2),
                        true,
                        2,
                    ),
                ),
                textColor = requireContext().getColor(ColorRes.cms_color_black_20),
                displayMetrics = requireContext().resources.displayMetrics,
            )
        }

        // This and the next two observers are tied to viewLifecycleOwner, so they are removed when
        // the view is destroyed, even if the view model lives on.
        viewModel.countryList.observe(
            viewLifecycleOwner,
            ObserverWrapper(
                CountryListHandler(
                    fragment = this,
                ),
                1,
            ),
        )

        viewModel.events.observe(
            viewLifecycleOwner,
            ObserverWrapper(
                TransferStateHandler(
                    fragment = this@CouponTransferFragment,
                ),
                1,
            ),
        )

        viewModel.loading.observe(
            viewLifecycleOwner,
            ObserverWrapper(
                VisibilityHandler(
                    view = requireView().findViewById(R.id.coupon_transfer_progress_bar),
                ),
                1,
            ),
        )

        // A delegated property: the button is looked up through ViewFinder inside the given view
        // when it is first used.
        val submitButton by ViewFinder.find<TextView>(
            R.id.coupon_transfer_submit_button,
            view,
        )
        submitButton.background = AnalyticsController.getInstance().buttonBackground(view.context)
        submitButton.setTextColor(AnalyticsController.getInstance().buttonTextColor())
        submitButton.setOnClickListener(
            MultiClickListener(this@CouponTransferFragment, 0),
        )

        viewModel.run {
            // Runs in the view model's own scope, so it keeps going if the view is rebuilt. The
            // observers above are already registered when it starts.
            viewModelScope.launch {
                runTransferCoroutine(
                    requestCountryList = true,
                )
            }
        }
    }
}
