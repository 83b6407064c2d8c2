package app.navigationpage

/** The tree drawer's view model (same repo, promotion helper and prefs), as the factory names it. */
typealias SidebarViewModel = navigationpage.NavigationPageViewModel
