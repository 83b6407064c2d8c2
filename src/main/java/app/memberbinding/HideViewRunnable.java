/*
 * Runnable that, when run, sets the loading view of the fragment held by the given binding
 * subscriber to GONE, removing it from layout.
 */
package app.memberbinding;

import android.view.View;

import com.torlanix.brivanor.memberbinding.MemberBindingFragment.BindingSubscriber;

public final class HideViewRunnable implements Runnable {

    public final BindingSubscriber holder;

    public HideViewRunnable(BindingSubscriber holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.fragment.loadingView.setVisibility(View.GONE);
    }
}
