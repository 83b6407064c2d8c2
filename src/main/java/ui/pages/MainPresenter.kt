package ui.pages

/** The main screen's presenter, as the app state holds it. */
interface MainPresenter
