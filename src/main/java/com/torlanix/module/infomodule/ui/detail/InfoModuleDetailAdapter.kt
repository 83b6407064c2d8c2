/*
 * Drives the info module detail list. Each SpanProvider item's `getSpan` value doubles as the
 * RecyclerView view type. `onCreateViewHolder` builds an article, album, video or product card
 * holder for that type, and `onBindViewHolder` fills the holder from the item's data. The Listener
 * is copied into holders when they are created, and albumPageIndex, stored through
 * `setAlbumPageIndex`, is reapplied to the album pager on every album bind. Product card holders
 * are bound to their view models while attached to the window and reset when detached.
 */
package com.torlanix.module.infomodule.ui.detail

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.productcard.view.ProductCardGridView
import app.handlers.AppState
import common.configure
import detailbase.AlbumPageIndexSetter
import detailbase.BaseViewHolder
import detailholder.AlbumPageListener
import detailholder.AlbumViewHolder
import detailholder.ArticleViewHolder
import detailholder.ArticleWebViewClient
import detailholder.EmptyViewHolder
import app.ui.holder.InfoDetailViewHolder
import app.ui.holder.InfoWebViewClient
import app.ui.holder.ProductCardViewHolder
import detailitem.AlbumDetailItem
import detailitem.ArticleDetailItem
import app.ui.imagegallery.ImagePagerAdapter
import app.ui.imagegallery.InfoDetailItem
import detailitem.ProductCardItem
import app.ui.imagegallery.SpanProvider
import app.productcard.ProductCardEntity
import app.helper.AdultCensorState
import app.helper.YouTubeUrl
import infomodule.R
import java.util.ArrayList
import binding.ProductCardBindable
import app.image.ImageLoader
import utils.asHtml
import utils.clickableGroupHelper
import tracking.action.AddToCartMode
import tracking.action.DefaultCartMode

class InfoModuleDetailAdapter(
    val viewModelOwner: ViewModelStoreOwner,
    val lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<BaseViewHolder>(),
    AlbumPageIndexSetter {
    /**
     * Callbacks the holders receive: URL loading decisions, album page selection, and album image
     * taps that carry the tapped image list and index.
     */
    interface Listener {
        fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean
        fun onAlbumPageSelected(position: Int)
        fun onAlbumItemClick(clickImageUrlList: ArrayList<String>, position: Int)
    }

    /**
     * Read in `onCreateViewHolder` and by AlbumInfoClickListener; holders created before this is
     * set keep a null listener.
     */
    var listener: Listener? = null

    /** Where the product cards' cart buttons add from: the article's or the video's products. */
    var addShoppingCartMode: AddToCartMode = DefaultCartMode()

    /**
     * Exposed as a plain field for Java callers. Its value is the page that album binds move the
     * pager to.
     */
    @JvmField
    var albumPageIndex: Int = 0
    /**
     * Replacing or mutating this list does not notify the RecyclerView; the caller must trigger
     * the matching notify call.
     */
    var items: ArrayList<SpanProvider> = arrayListOf()

    override fun setAlbumPageIndex(index: Int) {
        albumPageIndex = index
    }

    /**
     * Linear scan that returns the index of the first item whose span equals viewType. For
     * example, items spanning [2, 5, 5] with viewType 5 give 1. If no item matches, the result is
     * NO_POSITION (-1).
     */
    fun findPositionByViewType(viewType: Int): Int {
        for (i in items.indices) {
            if (items[i].getSpan() == viewType) return i
        }
        return RecyclerView.NO_POSITION
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The span values are the same numbers `onCreateViewHolder` switches on, so each item type
     * maps to one holder layout.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].getSpan()
    }

    /**
     * Each branch casts the holder with `as?`. If the holder type does not match the item type,
     * the branch silently binds nothing.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val viewHolder = holder
        val item = items[position]
        when (item) {
            is AlbumDetailItem -> {
                (viewHolder as? AlbumViewHolder)?.let { vh ->
                    vh.titleText.text = item.data.title.asHtml()
                    vh.postDateText.text = vh.itemView.context
                        .getString(R.string.infomodule_update_date) + item.data.publishedDate.asHtml()

                    // Sets up the album pager: it is made visible, its container is given a fixed
                    // height, and the gallery adapter and page callback are attached.
                    with(vh.viewPager) {
                        visibility = View.VISIBLE
                        vh.pagerLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        // Converts 300 dp to pixels using the display density; at density 2.0 this
                        // gives 600 px.
                        vh.pagerLayout.layoutParams.height =
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                300f,
                                AppState.context.resources.displayMetrics,
                            ).toInt()
                        // A new ImagePagerAdapter is created on every bind from the item's
                        // galleryList and stored on the holder.
                        vh.pagerAdapter = ImagePagerAdapter(
                            vh.itemView.context,
                            item.data.galleryList,
                        ).also {
                            // Image taps reach the holder's listener only when a URL list is
                            // supplied; a null list is ignored.
                            it.listener = ImagePagerAdapter.OnImageItemClickListener { clickImageUrlList, position ->
                                if (clickImageUrlList != null) {
                                    vh.listener?.onAlbumItemClick(clickImageUrlList, position)
                                }
                            }
                        }
                        if (adapter == null) {
                            adapter = vh.pagerAdapter
                        }
                        setLayoutMargin(63)
                        setPageChangeListener(vh.pageChangeCallback)
                        // The indicator starts at the first page, e.g. "1/5" for five images. With
                        // an empty gallery, its visibility and text are left untouched.
                        if (vh.pagerAdapter.galleryList.size > 0) {
                            vh.indicatorText.visibility = View.VISIBLE
                            vh.indicatorText.text = "1/" + vh.pagerAdapter.galleryList.size
                        }
                    }
                    // The subtitle is shown unconditionally, even when it is empty.
                    item.data.subtitle.apply {
                        vh.subtitleText.text = this
                        vh.subtitleText.visibility = View.VISIBLE
                    }
                }

                (viewHolder as? AlbumViewHolder)?.viewPager?.setCurrentItem(albumPageIndex, true)
            }
            is ArticleDetailItem -> {
                (viewHolder as? ArticleViewHolder)?.let { vh ->
                    vh.titleText.text = item.data.title.asHtml()
                    vh.postDateText.text = vh.itemView.context
                        .getString(R.string.infomodule_update_date) + item.data.publishedDate.asHtml()
                    ImageLoader.with(vh.itemView.context)
                        .load(vh.mainImage, item.data.imageUrl)
                    // Censoring only hides the WebView here; the settings and content below are
                    // still applied to it.
                    val isAdultCensored = AdultCensorState.isCensored()
                    if (isAdultCensored) {
                        vh.contentWebView.visibility = View.GONE
                    } else {
                        vh.contentWebView.visibility = View.VISIBLE
                    }

                    // Zoom is turned off and JavaScript is enabled before the HTML is loaded.
                    with(vh.contentWebView.settings) {
                        builtInZoomControls = false
                        setSupportZoom(false)
                        javaScriptEnabled = true
                    }
                    // The body is the item's content when present, otherwise the data's
                    // introduction, converted with `asHtml` and loaded with no base URL.
                    vh.contentWebView.loadDataWithBaseURL(
                        null,
                        if (item.content == null) {
                            item.data.introduction.asHtml()
                        } else {
                            item.content.asHtml()
                        },
                        "text/html",
                        "UTF-8",
                        null,
                    )
                    // The client is installed after `loadDataWithBaseURL` is called, and it
                    // receives the holder.
                    vh.contentWebView.webViewClient = ArticleWebViewClient(vh)
                    vh.contentWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                    vh.contentWebView.configure()
                    // Toggles focusability so `requestFocus` can move focus onto the main image,
                    // then stops the image from being a focus target afterwards.
                    vh.mainImage.isFocusable = true
                    vh.mainImage.requestFocus()
                    vh.mainImage.isFocusable = false
                    item.data.subtitle.apply {
                        vh.subtitleText.text = this
                    }
                }
            }
            is ProductCardItem -> {
                (viewHolder as? ProductCardViewHolder)?.let { vh ->
                    vh.productEntity = ProductCardEntity.from(item.data)
                    // Uses the sale page id as the card's content description.
                    vh.itemView.contentDescription = item.data.salePageId.toString()
                }
            }
            is InfoDetailItem -> {
                (viewHolder as? InfoDetailViewHolder)?.let { vh ->
                    vh.titleText.text = item.data.title.asHtml()
                    vh.postDateText.text = vh.itemView.context
                        .getString(R.string.infomodule_update_date) + item.data.publishedDate.asHtml()

                    item.data.subtitle.apply {
                        vh.subtitleText.text = this.asHtml()
                    }

                    // A null clip link is passed as an empty string, so YouTubeUrl always receives
                    // a value.
                    val youtubeUrl = YouTubeUrl(item.data.clipLink.orEmpty())
                    val isAdultCensored = AdultCensorState.isCensored()
                    if (isAdultCensored) {
                        vh.youtubeIcon.visibility = View.GONE
                        vh.youtubeGroup.clickableGroupHelper(null)
                    } else {
                        vh.youtubeIcon.visibility = View.VISIBLE
                        // When no video id can be extracted, both the icon and the thumbnail are
                        // hidden, and the group gets no new click handler.
                        val bindingYoutubeVideoId = youtubeUrl.getVideoId()
                        bindingYoutubeVideoId?.let { id ->
                            vh.youtubeThumbnail.visibility = View.VISIBLE
                            vh.youtubeGroup.clickableGroupHelper {
                                vh.openYoutubeVideo(id)
                            }
                        } ?: run {
                            vh.youtubeIcon.visibility = View.GONE
                            vh.youtubeThumbnail.visibility = View.GONE
                        }
                    }
                    // The thumbnail loads whenever a thumbnail URL exists, independently of the
                    // censor check and the video id above.
                    val youtubeUrlString = youtubeUrl.getThumbnailUrl()
                    youtubeUrlString?.let { str ->
                        ImageLoader.with(vh.itemView.context)
                            .load(vh.youtubeThumbnail, str)
                    }

                    // Prefers the item's content, then the data's introduction, and falls back to
                    // an empty string when both are null.
                    val content = item.content ?: item.data.introduction.orEmpty()
                    val isContentCensored = AdultCensorState.isCensored()
                    // The body is hidden when censored; otherwise it loads as usual.
                    if (isContentCensored) {
                        vh.contentWebView.visibility = View.GONE
                    } else {
                        vh.contentWebView.visibility = View.VISIBLE

                        with(vh.contentWebView.settings) {
                            builtInZoomControls = false
                            setSupportZoom(false)
                            javaScriptEnabled = true
                        }
                        vh.contentWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
                        vh.contentWebView.webViewClient = InfoWebViewClient(vh)
                        vh.contentWebView.configure()
                    }
                }
            }
        }
    }

    /**
     * The numbers are the span values: 2 article, 3 album, 4 video, 5 product card. Any other
     * value, for example 1, gets an EmptyViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // article
            2 -> {
                val viewHolder = ArticleViewHolder(
                    inflater.inflate(R.layout.infomodule_viewholder_article, parent, false),
                )
                // Copies the listener's current value, so a listener assigned after this holder is
                // created does not reach it.
                viewHolder.listener = listener
                with(viewHolder) {
                    titleText = itemView.findViewById(R.id.infomodule_detail_title_txt)
                    postDateText = itemView.findViewById(R.id.infomodule_detail_post_date_txt)
                    mainImage = itemView.findViewById(R.id.infomodule_article_detail_main_pic_img)
                    contentWebView = itemView.findViewById(R.id.infomodule_detail_content_webview)
                    subtitleText = itemView.findViewById(R.id.infomodule_detail_subtitle_txt)
                }

                viewHolder
            }
            // album
            3 -> {
                val viewHolder = AlbumViewHolder(
                    inflater.inflate(R.layout.infomodule_viewholder_album, parent, false),
                )
                // The callback wraps this holder; `onBindViewHolder` registers it on the pager
                // through `setPageChangeListener`.
                viewHolder.pageChangeCallback = AlbumPageListener(viewHolder)
                viewHolder.listener = listener

                with(viewHolder) {
                    titleText = itemView.findViewById(R.id.infomodule_detail_title_txt)
                    postDateText = itemView.findViewById(R.id.infomodule_detail_post_date_txt)
                    viewPager = itemView.findViewById(R.id.infomodule_detail_album_viewpager)
                    pagerLayout = itemView.findViewById(R.id.infomodule_detail_album_pager_layout)
                    indicatorText = itemView.findViewById(R.id.infomodule_detail_album_indicator)
                    subtitleText = itemView.findViewById(R.id.infomodule_detail_subtitle_txt)
                    // Gives the holder this adapter, which implements AlbumPageIndexSetter and
                    // keeps the index that album binds pass to `setCurrentItem`.
                    adapter = this@InfoModuleDetailAdapter
                }

                viewHolder
            }
            // product card
            5 -> {
                val context = parent.context
                // The card view is built in code rather than inflated. addShoppingCartMode is read
                // here, so a later change to it affects only cards created afterwards.
                val view = ProductCardGridView(context).apply {
                    setAddShoppingCartMode(addShoppingCartMode)
                    shouldShowTalmeRia = false
                    // Card taps go through AlbumInfoClickListener, which forwards the tapped
                    // position to the listener's `onAlbumPageSelected`.
                    itemViewClickListener = AlbumInfoClickListener(this@InfoModuleDetailAdapter)
                }
                ProductCardViewHolder(
                    itemView = view,
                    viewModelStoreOwner = viewModelOwner,
                    lifecycleOwner = lifecycleOwner,
                )
            }
            // video
            4 -> {
                // The video holder receives the listener through its constructor instead of
                // through a property.
                InfoDetailViewHolder(
                    inflater.inflate(R.layout.infomodule_viewholder_video, parent, false),
                    listener,
                )
            }
            else -> {
                // Unknown types are inflated as an empty layout, so every view type still gets a
                // holder.
                EmptyViewHolder(inflater.inflate(R.layout.infomodule_viewholder_empty, parent, false))
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)

        (holder as? ProductCardViewHolder)?.let {
            // Binds only once `onBindViewHolder` has set productEntity, keying the view model
            // binding by the entity's sale page id.
            it.productEntity?.let { productEntity ->
                (it.itemView as? ProductCardBindable)?.bind(
                    owner = it.viewModelStoreOwner,
                    lifecycleOwner = it.lifecycleOwner,
                    salePageId = productEntity.salePageId,
                )
            }
        }
    }

    /**
     * The counterpart of the attach binding: detaching resets the card view so it no longer holds
     * that binding.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)

        (holder as? ProductCardViewHolder)?.let {
            (it.itemView as? ProductCardBindable)?.reset()
        }
    }
}
