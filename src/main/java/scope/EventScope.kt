package scope

/** Where a web page's event comes from: the address of the page that posted it. */
class EventScope(val pageUrl: String?)
