package scanner

/** The scanner's dialog listener under the name the scanner gives it: type 0 starts the camera again. */
internal typealias RestockDialogClickListener = scan.ClickHandler
