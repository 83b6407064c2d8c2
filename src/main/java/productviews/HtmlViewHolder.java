/*
 * Holds the description's web view and routes every link it would load through LinkOpener. It
 * resumes the web view when the holder attaches and pauses it when the holder detaches. bind and
 * the owner setters do nothing, because the adapter supplies the content.
 */
package productviews;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import app.handlers.CmsResourceIds;
import linking.LinkOpener;

/**
 * The sale page's HTML description. Its adapter loads the HTML when it makes the holder; the web
 * view runs only while the holder is on screen, and its links open as the app's links do.
 */
public final class HtmlViewHolder extends AdapterAwareViewHolder<HtmlItem> implements LifecycleAwareViewHolder {
    public final WebView webView;

    public HtmlViewHolder(View itemView) {
        super(itemView);
        webView = itemView.findViewById(CmsResourceIds.product_html_web_view);
        webView.setWebViewClient(new WebViewClient() {
            /** Links of the description open as the app opens the shop's links. */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LinkOpener.open(url, view.getContext());
                // Returning true stops the web view from loading the url itself, so a tapped link
                // never navigates inside the description.
                return true;
            }
        });
    }

    @Override
    public void bind(HtmlItem item) {
    }

    @Override
    public void setViewModelStoreOwner(ViewModelStoreOwner owner) {
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    @Override
    public void onAttached() {
        webView.onResume();
    }

    @Override
    public void onDetached() {
        // Pausing while detached keeps descriptions that are off screen from running.
        webView.onPause();
    }
}
