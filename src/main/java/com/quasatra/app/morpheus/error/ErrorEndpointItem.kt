/*
 * Lists the calls whose failures ErrorInfo reports; each code becomes the middle of an error code,
 * as in "A:004.03".
 */
package com.quasatra.app.morpheus.error

enum class ErrorEndpointItem(val code: String) {
    InitConfig(code = "001"),
    RouteView(code = "002"),
    RouteList(code = "003"),
    MatchRoute(code = "004"),
    PageRelated(code = "005"),
    TagRelated(code = "006"),
    ComponentRelated(code = "007"),
    Dynamic(code = "101"),
    JsJmespath(code = "201"),
    JsRoutePath(code = "202"),
    JsExtension(code = "203"),
}
