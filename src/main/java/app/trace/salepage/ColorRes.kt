package app.trace.salepage

/** The favourites list's rows that take the shop's colours. */
internal interface ColorRes
