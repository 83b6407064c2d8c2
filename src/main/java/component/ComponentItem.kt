/*
 * Builds the rows of a home template component, each pairing the component with one layout picture
 * and an optional label. of chooses a factory by component name. create gives an unlabelled row,
 * while createWithIndex asks the factory's label for the picture's zero-based index, and only the
 * three subclasses supply a label.
 */
package component

import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent

/** A row of the theme home: one layout picture of a template component, with its label (a rank or place; null: none). */
class ComponentItem(val component: ShopHomeTemplateComponent, val data: LayoutTemplateData, val label: String?)

/**
 * Makes a template component's rows: plain pictures, or, by the component's kind, pictures
 * labelled with their place among the component's (ranked, sequenced or ordered).
 */
open class ComponentItemFactory {
    /**
     * Never labels its row, even on the ranked, sequenced or ordered factories, because it does
     * not call label.
     */
    open fun create(component: ShopHomeTemplateComponent, tag: LayoutTemplateData) = ComponentItem(component, tag, null)

    /**
     * index counts from 0: index 2 gives "TOP 3", "3" or "3." depending on the factory, and null
     * on the base factory.
     */
    fun createWithIndex(component: ShopHomeTemplateComponent, tag: LayoutTemplateData, index: Int) = ComponentItem(component, tag, label(index))

    protected open fun label(index: Int): String? = null

    /** A ranking's pictures: "TOP 1", "TOP 2", ... */
    class RankedFactory : ComponentItemFactory() {
        override fun label(index: Int) = "TOP ${index + 1}"
    }

    /** A carousel's pictures: their page, "1", "2", ... */
    class SequencedFactory : ComponentItemFactory() {
        override fun label(index: Int) = "${index + 1}"
    }

    /** A list's pictures: "1.", "2.", ... */
    class OrderedFactory : ComponentItemFactory() {
        override fun label(index: Int) = "${index + 1}."
    }

    companion object {
        /** The factory of a component named componentName. */
        @JvmStatic
        fun of(componentName: String?): ComponentItemFactory = when (componentName) {
            "RankingBanner" -> RankedFactory()
            "CarouselBanner" -> SequencedFactory()
            "ListBanner" -> OrderedFactory()
            else -> ComponentItemFactory()
        }
    }
}
