/*
 * Checks that the "check all" box of OptionsCheckGroup sets and clears the required box and every
 * option together, and that it turns on by itself when each box is checked by hand.
 */
package com.torlanix.views

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OptionsCheckGroupTest {

    @Test
    fun checkAllChecksEveryConsentAndClearsThemAgain() {
        val group = OptionsCheckGroup(ApplicationProvider.getApplicationContext())
        // Four boxes in all, the must box plus three options, as the four-element lists below
        // require.
        val boxes = listOf(group.binding.must) + group.binding.options
        group.binding.options[1].isChecked = true
        // With one option already checked, the first click checks everything rather than clearing
        // it.
        group.allCheck.performClick()
        assertEquals(listOf(true, true, true, true), boxes.map { it.isChecked })
        group.allCheck.performClick()
        assertEquals(listOf(false, false, false, false), boxes.map { it.isChecked })
        // Every box checked one by one checks "Check all" too.
        boxes.forEach { it.isChecked = true }
        assertEquals(true, group.allCheck.isChecked)
    }
}
