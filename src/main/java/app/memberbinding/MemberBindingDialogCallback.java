/*
 * DialogCallback whose showDialog displays the fragment's loading dialog. It reads
 * fragment.loadingDialog at call time, so that field must be set before the callback fires.
 */
package app.memberbinding;

import com.torlanix.brivanor.memberbinding.MemberBindingFragment;

import app.melrabex.DialogCallback;

public final class MemberBindingDialogCallback implements DialogCallback {

    public final MemberBindingFragment fragment;

    public MemberBindingDialogCallback(MemberBindingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void showDialog() {
        fragment.loadingDialog.dialog.show();
    }
}
