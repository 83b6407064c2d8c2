/*
 * Extends the product adapter so that each view holder gets this adapter's shared state when it is
 * created. Holders come from delegateAdapter and are checked against four holder types. Each match
 * receives HTML content, a back reference to the adapter, or owners. The three fields are read
 * only at creation, so they must be set before holders are made. Attach and detach events are
 * passed on to lifecycle-aware holders after the base class handles them.
 */
package jaldabex;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.product.firstscreen.ComposeContainerViewHolder;

import com.torlanix.product.BaseProductAdapter;

import productviews.AdapterAwareViewHolder;
import productviews.HtmlViewHolder;
import productviews.LifecycleAwareViewHolder;

import app.adapter.BaseViewHolder;

public final class ProductAdapter extends BaseProductAdapter {
    /**
     * These may stay null. Holders created while a field is null receive null, and later
     * assignments do not reach holders that already exist.
     */
    @Nullable
    public ViewModelStoreOwner viewModelStoreOwner = null;
    @Nullable
    public LifecycleOwner lifecycleOwner = null;
    @Nullable
    public String htmlContent = null;

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = delegateAdapter.onCreateViewHolder(parent, viewType);
        // The four instanceof checks are independent, so a holder that matches several types gets
        // every injection that applies.
        if (holder instanceof HtmlViewHolder) {
            HtmlViewHolder htmlViewHolder = (HtmlViewHolder) holder;
            String html = this.htmlContent;
            // With no HTML set, the web view is left unloaded. A null base URL and history URL are
            // passed with UTF-8 text/html.
            if (html != null) {
                htmlViewHolder.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            }
        }
        if (holder instanceof AdapterAwareViewHolder) {
            ((AdapterAwareViewHolder) holder).adapter = this;
        }
        if (holder instanceof LifecycleAwareViewHolder) {
            LifecycleAwareViewHolder lifecycleAwareViewHolder = (LifecycleAwareViewHolder) holder;
            lifecycleAwareViewHolder.setViewModelStoreOwner(this.viewModelStoreOwner);
            lifecycleAwareViewHolder.setLifecycleOwner(this.lifecycleOwner);
        }
        // Only the ViewModelStoreOwner is given here; no lifecycle owner is assigned for this
        // holder type.
        if (holder instanceof ComposeContainerViewHolder) {
            ((ComposeContainerViewHolder) holder).viewModelStoreOwner = this.viewModelStoreOwner;
        }
        return holder;
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        // The base class handles the attach first, and then lifecycle-aware holders are notified.
        super.onViewAttachedToWindow((BaseViewHolder) viewHolder);
        if (viewHolder instanceof LifecycleAwareViewHolder) {
            ((LifecycleAwareViewHolder) viewHolder).onAttached();
        }
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        // The detach is mirrored the same way: base handling first, then onDetached for
        // lifecycle-aware holders.
        super.onViewDetachedFromWindow((BaseViewHolder) viewHolder);
        if (viewHolder instanceof LifecycleAwareViewHolder) {
            ((LifecycleAwareViewHolder) viewHolder).onDetached();
        }
    }
}
