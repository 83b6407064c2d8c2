package router

/** The app's routes that the debug tools open (see navigation.designCloudActivity). */
object Routes
