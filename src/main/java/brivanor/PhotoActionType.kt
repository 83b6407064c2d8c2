package brivanor

/** What the member does with its photo: takes one with the camera, picks one from the gallery, or deletes it. */
enum class PhotoActionType { Camera, Gallery, Delete }
