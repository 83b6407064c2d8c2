/*
 * Sets the host's support action bar elevation every time the fragment resumes, from the level a
 * subclass returns, while DontChange leaves whatever elevation is already set.
 */
package com.torlanix.base.views.appcompat

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui.ElevationLevel

/** Base of the fragments that style their host's action bar while they show. */
open class ActionBarFragment : Fragment() {

    /** The host activity; null while the fragment is not attached to an AppCompatActivity. */
    val appCompatActivity: AppCompatActivity?
        get() = activity as? AppCompatActivity

    /** How far the host's action bar is raised while this fragment shows. */
    open fun getActionBarStyle(): ElevationLevel = ElevationLevel.LevelOne

    /**
     * This runs in onResume rather than once at creation, so a fragment that comes back to the
     * front restores its own elevation.
     */
    override fun onResume() {
        super.onResume()
        val style = getActionBarStyle()
        if (style != ElevationLevel.DontChange) {
            // The level is multiplied by the screen density to give pixels, e.g. 4 on a 2.0
            // density screen gives 8 px; nothing happens without an AppCompatActivity host or
            // without an action bar.
            appCompatActivity?.supportActionBar?.elevation = style.dp * resources.displayMetrics.density
        }
    }
}
