/*
 * Shows fan page posts in a vertical list. The view is inflated empty. The posts are fetched in a
 * coroutine tied to the view's lifecycle, then handed to FanPageAdapter. An empty feed or a failed
 * call reuses the same text view for its message.
 */
package com.torlanix.fanpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fanpage.FanPageAdapter
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import app.handlers.StringResources
import app.webapi.continuation.ApiClientProvider
import com.torlanix.base.config.AppConfig
import configdata.ModuleName
import kotlinx.coroutines.launch
import reporting.ErrorReporter

/**
 * The shop's Facebook fan page in the app: the posts of the fan page module's page, newest first
 * (FanPageAdapter). With the argument bundle.ismodifytitle the screen takes the module's title.
 */
class FanPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutResources.fanpage_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title changes only when the argument is true; a missing argument or bundle leaves
        // the activity's title alone.
        if (arguments?.getBoolean("bundle.ismodifytitle") == true) {
            activity?.title = AppConfig.getModuleTitle(ModuleName.FacebookPage)
        }
        val list = view.findViewById<RecyclerView>(CmsResourceIds.fanpage_list)
        val empty = view.findViewById<TextView>(CmsResourceIds.fanpage_empty)
        list.layoutManager = LinearLayoutManager(requireContext())
        // viewLifecycleOwner's scope cancels the fetch when the view is destroyed, so the views
        // below are not touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The page id comes from the module setting. A missing setting or page id is sent
                // as an empty id rather than skipping the call.
                val feed = ApiClientProvider.getApi().getFanPagePosts(AppConfig.getModuleSetting(ModuleName.FacebookPage)?.pageId.orEmpty())
                list.adapter = FanPageAdapter(feed)
                // The empty text is set only for an empty feed. With posts, the view is just
                // hidden, whatever text it held.
                if (feed.data.isEmpty()) empty.setText(StringResources.fanpage_empty)
                empty.visibility = if (feed.data.isEmpty()) View.VISIBLE else View.GONE
            } catch (e: Exception) {
                ErrorReporter.report(e)
                empty.setText(StringResources.network_error)
                empty.visibility = View.VISIBLE
            }
        }
    }
}
