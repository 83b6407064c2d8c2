package app.ui

/** How far a screen's action bar is raised above its content. */
enum class ElevationLevel(val dp: Float) {
    LevelZero(0f),
    LevelOne(4f),
    DontChange(-1f);

    companion object {
        /** Raises view to level; DontChange leaves it as it is. */
        fun elevate(view: android.view.View, level: ElevationLevel) {
            if (level != DontChange) view.elevation = level.dp * view.resources.displayMetrics.density
        }
    }
}
