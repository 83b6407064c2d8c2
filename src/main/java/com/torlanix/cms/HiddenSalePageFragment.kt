/*
 * Loads a CMS page by id into a list and shows an error panel when the load fails. onViewCreated
 * attaches a FragmentClickListener to the retry view, creates a CmsPageController whose onFailed
 * shows the error, and then loads. Presenter.onButtonClick hides the error and loads again, so it
 * relies on the lateinit cmsPage already existing.
 */
package com.torlanix.cms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torlanix.R
import listeners.FragmentClickListener

/**
 * A hidden CMS page of the shop, [pageId] of the arguments ("pageId"): a page its link alone
 * reaches, opened by its route. A page that can't be loaded says so, and its button loads it again
 * (through [presenter]).
 */
class HiddenSalePageFragment : Fragment() {
    /**
     * Read from the arguments on each access; empty when no id was given.
     */
    val pageId: String
        get() = arguments?.getString(ARG_PAGE_ID).orEmpty()

    lateinit var cmsPage: CmsPageController
        private set

    /**
     * Created with the fragment, before any view exists, but its handler needs cmsPage from
     * onViewCreated.
     */
    val presenter = Presenter()

    /** The page's button: loads the page again. */
    inner class Presenter {
        fun onButtonClick() {
            // Hides the error before retrying; a new failure shows it again through onFailed.
            showError(false)
            cmsPage.refresh()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hidden_sale_page_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.hidden_page_retry).setOnClickListener(FragmentClickListener(this, 1))
        cmsPage = CmsPageController(this, view.findViewById(R.id.hidden_page_list), pageId, onFailed = { showError(true) })
        cmsPage.refresh()
    }

    private fun showError(shown: Boolean) {
        // GONE, not INVISIBLE, so the hidden panel takes no space; does nothing when there is no
        // view.
        view?.findViewById<View>(R.id.hidden_page_error)?.visibility = if (shown) View.VISIBLE else View.GONE
    }

    companion object {
        const val ARG_PAGE_ID = "pageId"
    }
}
