package viewutils

/** Loads a picture into a view, as the declaration rows name it. */
typealias ImageLoader = app.image.ImageLoader
