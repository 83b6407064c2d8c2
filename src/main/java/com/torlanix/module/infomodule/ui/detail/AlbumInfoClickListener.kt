package com.torlanix.module.infomodule.ui.detail

import clicklistener.ItemClickListener
import salepage.SalePageInfo

class AlbumInfoClickListener(val adapter: InfoModuleDetailAdapter) : ItemClickListener {
    override fun onItemClick(position: Int, info: SalePageInfo) {
        // The tapped album page position is passed to the listener.
        adapter.listener?.onAlbumPageSelected(position)
    }
}
