/*
 * Options are immutable; derive and withDescription return changed copies and leave the input and
 * DEFAULT untouched.
 */
package salepage.ui

import salepage.CardLayoutType

/**
 * How a product card is laid out: its picture's height to width, its layout, title lines and the
 * most characters of its title (0: all); the cover over its picture (sold out, coming soon): where it sits, whether it
 * darkens the picture, its style and texts.
 */
data class CardViewOptions(
    val imageRatio: Double = 1.0,
    val layoutType: CardLayoutType = CardLayoutType.Full,
    val titleMaxLines: Int = 2,
    val titleMaxLength: Int = 0,
    val cardPosition: CardPosition = CardPosition.MIDDLE,
    val isCovered: Boolean = false,
    val cardStyle: CardBadgeType = CardBadgeType.Tag,
    val coverText: String = "",
    val comingSoonText: String = "",
) {
    /**
     * derive keeps the options' ratio for any value not above zero: derive(DEFAULT, 0.0, Short, 1)
     * keeps 1.0, while 1.5 replaces it. withDescription keeps the layout and takes its lines from
     * length, so Short gives 1.
     */
    companion object {
        /**
         * One shared instance of all the defaults: ratio 1.0, Full, two lines, no length limit,
         * and an uncovered middle tag cover.
         */
        @JvmField
        val DEFAULT = CardViewOptions()

        /** options with the given ratio (0: keep the options'), layout and title lines. */
        @JvmStatic
        fun derive(options: CardViewOptions, imageRatio: Double, layoutType: CardLayoutType, titleMaxLines: Int) =
            options.copy(
                imageRatio = if (imageRatio > 0) imageRatio else options.imageRatio,
                layoutType = layoutType,
                titleMaxLines = titleMaxLines,
            )

        /** options with the given ratio (0: keep the options'), a title of length's lines and at most titleMaxLength characters. */
        @JvmStatic
        fun withDescription(options: CardViewOptions, imageRatio: Double, length: CardDescriptionLength, titleMaxLength: Int) =
            derive(options, imageRatio, options.layoutType, length.maxLines).copy(titleMaxLength = titleMaxLength)
    }
}
