/*
 * Subclasses supply the choices, the current code, the preference key and how to apply a code; the
 * base builds a single-choice list from them. A tap stores the code, applies it to the shared
 * client from LocaleHelper, updates the shopping cart route and restarts at the welcome page in a
 * cleared task.
 */
package locale

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.utils.ShoppingCartRoute

/**
 * A page that lists the shop's languages or currencies, the app's one checked. A choice is kept
 * as the user's pick under preferenceKey, where the welcome flow reads it, and applied to the API
 * client; the app then starts again through the welcome page, which applies it as at launch.
 */
abstract class LocaleChoiceFragment : Fragment() {
    /** The choices' codes and what the list shows for each. */
    abstract fun choices(client: LocaleApiClient): List<Pair<String, String>>

    /**
     * The code now in use; it is compared with each choice's code to pick the row to check.
     */
    abstract fun current(client: LocaleApiClient): String

    /**
     * The key the pick is stored under in the client's preferences.
     */
    abstract val preferenceKey: String

    /**
     * Puts the chosen code into the client for the rest of this run.
     */
    abstract fun apply(client: LocaleApiClient, code: String)

    /**
     * The layout must hold a ListView with id drawer_page_list, which onViewCreated looks up.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.drawer_page_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val client = LocaleHelper.apiClient
        val choices = choices(client)
        val list = view.findViewById<ListView>(R.id.drawer_page_list)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        // The adapter shows only the display texts; its positions line up with choices, which the
        // click handler relies on.
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, choices.map { it.second })
        // When the current code is not among the choices, indexOfFirst gives -1 and no row is
        // checked; current is called again for each choice it compares.
        choices.indexOfFirst { it.first == current(client) }.takeIf { it >= 0 }?.let { list.setItemChecked(it, true) }
        list.setOnItemClickListener { _, _, position, _ ->
            val code = choices[position].first
            // apply() writes to disk in the background, but the in-memory preferences change at
            // once, so the fallback readers see the pick right away.
            client.preferences.edit().putString(preferenceKey, code).apply()
            apply(client, code)
            ShoppingCartRoute.update(requireContext())
            // NEW_TASK with CLEAR_TASK drops every activity of the old task, so no screen built
            // under the previous choice stays on the back stack.
            startActivity(Intent(requireContext(), WelcomePageActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}
