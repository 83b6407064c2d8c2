/*
 * Dialog button listener that finishes the whole Activity hosting the member-binding fragment, not
 * just the dialog.
 */
package app.memberbinding;

import android.content.DialogInterface;

import com.torlanix.brivanor.memberbinding.MemberBindingFragment;

/**
 * 按下確認按鈕，關閉所在的頁面
 */
public final class FinishActivityListener implements DialogInterface.OnClickListener {

    public final MemberBindingFragment fragment;

    public FinishActivityListener(MemberBindingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // requireActivity throws if the fragment is detached when the button is pressed.
        fragment.requireActivity().finish();
    }
}
