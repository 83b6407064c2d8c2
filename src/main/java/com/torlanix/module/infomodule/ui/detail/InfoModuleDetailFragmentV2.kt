/*
 * Shows one info module item in a RecyclerView. The arguments give the type, id and title: the
 * title goes to the activity, the type picks the adapter's add-to-cart mode, and a GraphQL query
 * loads the item. The loaded item becomes a head row matching its type, followed by one row per
 * product, and each product is also stored as a product card in a RecommendProductStore view model
 * keyed by sale page id. The fragment is the adapter's listener for web links, album paging and
 * picture taps, and newInstance packs the arguments.
 */
package com.torlanix.module.infomodule.ui.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.imagegallery.ImageViewerActivity
import app.ui.imagegallery.InfoDetailItem
import app.ui.imagegallery.SpanProvider
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailData
import detailitem.AlbumDetailItem
import detailitem.ArticleDetailItem
import detailitem.ProductCardItem
import kotlinx.coroutines.launch
import network.GraphQLQueries
import network.GraphQLQuery
import recommend.ui.RecommendProductStore
import reporting.ErrorReporter
import java.math.BigDecimal
import java.util.ArrayList
import tracking.action.InfoModuleArticleAction
import tracking.action.InfoModuleVideoAction

/** One article, album or video of the info module (by type and id), then its products as cards. */
class InfoModuleDetailFragmentV2 : Fragment(), InfoModuleDetailAdapter.Listener {
    private lateinit var adapter: InfoModuleDetailAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            // A fixed id lets the framework save and restore the list's view state.
            id = android.R.id.list
            layoutManager = LinearLayoutManager(inflater.context)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        args.getString(TITLE)?.let { activity?.title = it }
        // The adapter gets the view lifecycle owner and is rebuilt each time the view is created.
        adapter = InfoModuleDetailAdapter(this, viewLifecycleOwner).also { it.listener = this }
        (view as RecyclerView).adapter = adapter
        val type = args.getString(TYPE).orEmpty()
        // Only Article and Video set an add-to-cart mode; Album and any other type leave the
        // adapter as it is.
        when (type) {
            "Article" -> adapter.addShoppingCartMode = InfoModuleArticleAction()
            "Video" -> adapter.addShoppingCartMode = InfoModuleVideoAction()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed query or an empty answer ends the coroutine and leaves the list empty;
            // failures are reported first.
            val data = try {
                // getInt gives 0 when no id was put in the arguments.
                GraphQLQueries.query(InfoModuleDetailQuery(type, args.getInt(ID)))?.data?.infoModuleDetail
            } catch (e: Exception) {
                ErrorReporter.report(e)
                null
            } ?: return@launch
            // The store is scoped to this fragment, not its view, so it outlives a view
            // recreation.
            val store = ViewModelProvider(this@InfoModuleDetailFragmentV2)[RecommendProductStore::class.java]
            val items = ArrayList<SpanProvider>()
            // An unknown type adds no head row, which leaves only the products.
            when (type) {
                "Article" -> items.add(ArticleDetailItem(data, data.content))
                "Album" -> items.add(AlbumDetailItem(data))
                "Video" -> items.add(InfoDetailItem(data, data.content))
            }
            for (product in data.itemList) {
                // Products without salePageId are skipped entirely: they are neither stored nor
                // listed.
                val salePageId = product.salePageId ?: continue
                // Missing texts become empty and missing prices zero. The map is keyed by
                // salePageId, so a repeated id overwrites the earlier card while both rows are
                // still listed.
                store.products[salePageId] = productcard.ProductCardItem(
                    salePageId = salePageId,
                    title = product.title.orEmpty(),
                    multiplePicUrls = product.picList.orEmpty(),
                    singlePicUrl = product.picUrl.orEmpty(),
                    price = product.price ?: BigDecimal.ZERO,
                    suggestPrice = product.suggestPrice ?: BigDecimal.ZERO,
                    isSoldOut = false,
                    isComingSoon = false,
                )
                items.add(ProductCardItem(product))
            }
            // The whole list is replaced, so a full data change is signalled rather than item
            // updates.
            adapter.items = items
            adapter.notifyDataSetChanged()
        }
    }

    /** Links in the text open in the web view itself. */
    override fun shouldOverrideUrlLoading(view: WebView, url: String) = false

    /**
     * Forwards the album's current page to the adapter.
     */
    override fun onAlbumPageSelected(position: Int) = adapter.setAlbumPageIndex(position)

    /** A tapped album picture opens the pictures full size. */
    override fun onAlbumItemClick(clickImageUrlList: ArrayList<String>, position: Int) {
        startActivity(
            Intent(requireContext(), ImageViewerActivity::class.java)
                .putStringArrayListExtra(ImageViewerActivity.EXTRA_IMAGES, clickImageUrlList)
                .putExtra(ImageViewerActivity.EXTRA_POSITION, position),
        )
    }

    /** One item of the info module, with its products. */
    class InfoModuleDetailQuery(private val type: String, private val id: Int) : GraphQLQuery<InfoModuleDetailQuery.Data> {
        override fun operationName() = "infoModuleDetail"

        override fun variables() = mapOf("type" to type, "id" to id)

        override fun dataClass() = Data::class.java

        /**
         * infoModuleDetail defaults to null, so an answer without it ends the load in
         * onViewCreated.
         */
        data class Data(val infoModuleDetail: InfoModuleCommonDetailData? = null)
    }

    companion object {
        private const val TYPE = "type"
        private const val ID = "id"
        private const val TITLE = "title"

        /**
         * A null type or title is stored as null; the type then reads as empty and matches no
         * case, and no title is set.
         */
        fun newInstance(type: String?, id: Int, title: String?) = InfoModuleDetailFragmentV2().apply {
            arguments = Bundle().apply {
                putString(TYPE, type)
                putInt(ID, id)
                putString(TITLE, title)
            }
        }
    }
}
