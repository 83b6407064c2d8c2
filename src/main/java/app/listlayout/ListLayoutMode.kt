package app.listlayout

/** How a list lays out its product cards. */
typealias ListLayoutMode = app.salepage.list.ListLayoutMode
