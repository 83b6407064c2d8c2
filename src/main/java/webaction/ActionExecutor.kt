package webaction

/** The web bridge's executor, as this package names it. */
typealias ActionExecutor = executor.ActionExecutor
