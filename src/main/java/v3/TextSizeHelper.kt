package v3

/** Text sizes given in dp, the icon font and clickable text, as the design cloud's main page names the helper. */
typealias TextSizeHelper = ui.common.TextSizeHelper
