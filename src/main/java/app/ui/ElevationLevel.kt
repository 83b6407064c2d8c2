package app.ui

/** How far a screen's action bar is raised above its content. */
enum class ElevationLevel(val dp: Float) {
    LevelZero(0f),
    LevelOne(4f),
    DontChange(-1f),
}
