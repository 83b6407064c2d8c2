/*
 * Editor-action listener for the phone input field. It passes the submit action, the view and the
 * action id to PhoneInputView.handleEditorAction and returns that result, which tells the text
 * view whether the action was consumed.
 */
package app.phoneinput;

import android.view.KeyEvent;
import android.widget.TextView;

import com.torlanix.module.coupon.uiv2.transfer.view.PhoneInputView;

import coupon.transfer.ui.TransferSubmitAction;

import kotlin.jvm.functions.Function0;

public final class PhoneEditorActionListener implements TextView.OnEditorActionListener {

    public final Function0 onAction;

    public final PhoneInputView phoneInputView;

    public PhoneEditorActionListener(TransferSubmitAction onAction, PhoneInputView phoneInputView) {
        this.onAction = onAction;
        this.phoneInputView = phoneInputView;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return PhoneInputView.handleEditorAction(onAction, phoneInputView, actionId);
    }
}
