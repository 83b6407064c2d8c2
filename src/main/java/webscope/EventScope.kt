package webscope

/** The scope of a web page's event, as this package names it. */
typealias EventScope = scope.EventScope
