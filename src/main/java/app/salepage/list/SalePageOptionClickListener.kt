/*
 * One click listener for two hosts, chosen by type: TYPE_FILTER opens the product filter bottom
 * sheet, and any other value shows a confirm dialog built from the host's country code and phone
 * number.
 */
package app.salepage.list

import android.view.View
import checksum.DismissClickListener
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.category.SalePageListFragment
import com.torlanix.category.productfilter.SalePageBottomSheetDialogFragment
import com.torlanix.module.login.checksum.LoginChecksumFragment
import dialog.DialogHelper
import app.handlers.ChecksumDialogClickListener
import login.StringResource

class SalePageOptionClickListener(
    private val host: RetrofitActionBarFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // The bare cast smart-casts host for the following lines and throws if the host is not
            // a SalePageListFragment, so type must match the host passed in.
            TYPE_FILTER -> {
                (host as SalePageListFragment)
                val bottomSheet = SalePageBottomSheetDialogFragment()
                bottomSheet.show(host.childFragmentManager, "ProductFilter")
            }
            else -> {
                (host as LoginChecksumFragment)
                // The preceding cast makes host a LoginChecksumFragment; the inner format builds
                // the phone string, the outer inserts it into the title, and confirm goes to
                // ChecksumDialogClickListener with 1.
                DialogHelper.showConfirmDialog(
                    host.getHostActivity(),
                    String.format(
                        host.getString(StringResource.login_checksum_oversea_dial_dialog_title),
                        String.format(
                            host.getString(StringResource.login_phone_number_with_country_code_format),
                            host.presenter.countryCode,
                            host.presenter.phoneNumber
                        )
                    ),
                    host.getString(StringResource.login_checksum_oversea_dial_dialog_subtitle),
                    ChecksumDialogClickListener(host, 1),
                    DismissClickListener()
                )
            }
        }
    }

    companion object {
        private const val TYPE_FILTER = 0
    }
}
