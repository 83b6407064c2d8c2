package com.torlanix.sidebar.events

import android.view.View

/** A tap on a side bar row: the row's view, its position and whether it was a long tap. */
data class SideBarViewItemClickEvnet(val view: View?, val position: Int, val isLongClick: Boolean)
