package com.torlanix.module.infomodule.ui.detail

import clicklistener.ItemClickListener
import salepage.SalePageInfo

class AlbumInfoClickListener(val adapter: InfoModuleDetailAdapter) : ItemClickListener {
    override fun onItemClick(position: Int, info: SalePageInfo) {
        // The sale page id is passed where the listener expects an album page position.
        adapter.listener?.onAlbumPageSelected(info.salePageId)
    }
}
