package app.time

/** The app's point in time under the name the CMS card list imports. */
typealias DateTime = datetime.DateTime
