/*
 * Reads a keyword from an input box and hands the trimmed keyword to SearchResultFragment.open,
 * which records it and navigates to the results. The history chips are rebuilt from SearchHistory
 * in every onResume, so a keyword just searched appears first when the user comes back to this
 * page.
 */
package com.torlanix.search

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.ui.StackLayout

/**
 * The search page: a keyword typed (with the keyboard's search key or the search button) opens
 * its results; an empty keyword does nothing. The keywords searched before show below, a tap
 * searches one again.
 */
class SearchPageFragment : RetrofitActionBarFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val input = view.findViewById<EditText>(R.id.search_page_input)
        // Prefills the box with a keyword passed in the arguments, or leaves it empty.
        input.setText(arguments?.getString(SearchResultFragment.KEYWORD).orEmpty())
        input.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) search(input.text.toString())
            // Always reports the action as handled, whichever action or key arrived.
            true
        }
        view.findViewById<Button>(R.id.search_page_button).setOnClickListener { search(input.text.toString()) }
    }

    override fun onResume() {
        super.onResume()
        val history = requireView().findViewById<StackLayout>(R.id.search_page_history)
        // Clears the previous chips so that repeated resumes don't add duplicates.
        history.removeAllViews()
        SearchHistory.keywords(requireContext()).forEach { keyword ->
            history.addView(
                TextView(requireContext()).apply {
                    text = keyword
                    setBackgroundResource(R.drawable.search_hot_suggest_tag)
                    setOnClickListener { search(keyword) }
                },
            )
        }
    }

    /** Opens the results of keyword; a keyword of nothing but spaces does nothing. */
    fun search(keyword: String) {
        val trimmed = keyword.trim()
        if (trimmed.isEmpty()) return
        SearchResultFragment.open(requireContext(), trimmed)
    }
}
