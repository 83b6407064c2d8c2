/*
 * Pairs a LinkHost with the LinkItemData it belongs to as a NyLinkMovementMethod link-click
 * listener; both references are fixed at construction.
 */
package app.cms.holder;

import com.torlanix.base.utils.NyLinkMovementMethod;

import data.LinkItemData;

public final class LinkMovementListener implements NyLinkMovementMethod.OnLinkClickListener {
    public final LinkHost host;
    public final LinkItemData item;

    public LinkMovementListener(LinkHost linkHost, LinkItemData linkItemData) {
        this.host = linkHost;
        this.item = linkItemData;
    }
}
