package uikit

/** The kinds of colour the shop's theme sets, under the name the member zone's rows use. */
typealias CmsColorType = theme.ThemeColorType
