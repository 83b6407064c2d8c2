/*
 * Opens the info module list activity with the extras a drawer's article row carries, then checks
 * that it lists the shop's article titles in the server's order once loading has added rows to the
 * list layout.
 */
package com.torlanix.module.infomodule.ui.list

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.torlanix.R
import infomodule.InfoModuleTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sidebaritem.InfoModuleItem
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class InfoModuleListActivityTest : ShopTest() {

    @Test
    fun theDrawersArticlesRowListsTheShopsArticles() {
        val row = InfoModuleItem(InfoModuleTab.Article)
        // row.bundle is forced non-null with !!; for the Article tab it is what tells the activity
        // which items to list.
        val intent = Intent(ApplicationProvider.getApplicationContext(), InfoModuleListActivity::class.java).putExtras(row.bundle!!)
        val activity = Robolectric.buildActivity(InfoModuleListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<LinearLayout>(R.id.info_module_list)
        // Rows appear only after the answer arrives, so the test polls; comparing whole lists
        // checks order too.
        waitUntil("the articles") { list != null && list.childCount > 0 }
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.info_module_title).text.toString() }
        assertEquals(listOf("Seasoning cast iron", "Setting a summer table"), titles)
    }
}
