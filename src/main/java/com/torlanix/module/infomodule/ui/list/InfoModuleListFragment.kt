/*
 * Lists the items of one info module type. The type and the action bar title come from arguments
 * whose keys start with ARGUMENTS. Once the view exists, an InfoModuleListQuery for that type
 * runs; a failure is reported and treated as an empty list, and the empty text shows only when
 * there are no items. Each item becomes an inflated row with its title and summary that opens
 * InfoModuleDetailActivity for that type and id.
 */
package com.torlanix.module.infomodule.ui.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.torlanix.R
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailActivity
import kotlinx.coroutines.launch
import navigator.InfoModuleDetailArgumentProvider
import network.GraphQLQueries
import network.GraphQLQuery
import reporting.ErrorReporter

/** The list of one info module (the "Type" argument: Article, Album or Video): each item's title and summary, a tap opens its detail; empty text when there are none. */
class InfoModuleListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_info_module_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing type becomes the empty string and is still sent in the query.
        val type = arguments?.getString("$ARGUMENTS.Type").orEmpty()
        arguments?.getString("$ARGUMENTS.ActionbarTitle")?.let { activity?.title = it }
        val list = view.findViewById<LinearLayout>(R.id.info_module_list)
        val empty = view.findViewById<TextView>(R.id.info_module_empty)
        viewLifecycleOwner.lifecycleScope.launch {
            val items = try {
                GraphQLQueries.query(InfoModuleListQuery(type))?.data?.infoModuleList
            } catch (e: Exception) {
                ErrorReporter.report(e)
                null
            }.orEmpty()
            empty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            for (item in items) {
                // Inflated against list without attaching, so the row gets layout params for the
                // list, and it is added explicitly below.
                val row = layoutInflater.inflate(R.layout.item_info_module, list, false)
                row.findViewById<TextView>(R.id.info_module_title).text = item.title
                row.findViewById<TextView>(R.id.info_module_summary).text = item.summary
                row.setOnClickListener {
                    // A null id is passed on as 0.
                    val extras = InfoModuleDetailArgumentProvider(type, item.id ?: 0, item.title).bundle
                    startActivity(Intent(requireContext(), InfoModuleDetailActivity::class.java).putExtras(extras))
                }
                list.addView(row)
            }
        }
    }

    /** The shop's items of one info module type. */
    class InfoModuleListQuery(private val type: String) : GraphQLQuery<InfoModuleListQuery.Data> {
        override fun operationName() = "infoModuleList"

        override fun variables() = mapOf("type" to type)

        override fun dataClass() = Data::class.java

        /**
         * Every field may be null; the fragment treats a null list as empty.
         */
        data class Data(val infoModuleList: List<Item>? = null)

        data class Item(val id: Int? = null, val title: String? = null, val summary: String? = null)
    }

    private companion object {
        /**
         * Each argument key is this prefix, a dot and the field name; for example, the type is
         * read from the prefix plus ".Type".
         */
        const val ARGUMENTS = "com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider"
    }
}
