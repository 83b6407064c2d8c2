/*
 * An immutable picture record. The constructor checks nothing, so the strings may be null.
 * isPresetImage uses an is-getter.
 */
package com.torlanix.data.model.cms.model.data;

/** A picture of a CMS banner: its address and size, whether it is the CMS's preset picture, and the link a tap opens. */
public final class CmsBannerMaterial {
    private final String imgUrl;
    /**
     * Width and height are ints, so a height-over-width ratio needs floating-point division: 375 /
     * 750 gives 0 as ints but 0.5 as doubles. A zero width cannot be divided by.
     */
    private final int imgWidth;
    private final int imgHeight;
    private final boolean isPresetImage;
    private final String linkUrl;
    private final String altText;

    public CmsBannerMaterial(String imgUrl, int imgWidth, int imgHeight, boolean isPresetImage, String linkUrl, String altText) {
        this.imgUrl = imgUrl;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        this.isPresetImage = isPresetImage;
        this.linkUrl = linkUrl;
        this.altText = altText;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public boolean isPresetImage() {
        return isPresetImage;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getAltText() {
        return altText;
    }
}
