/*
 * An immutable pair of picture lists. The constructor stores both lists as given, so they are not
 * copied and may be null. Changes to the caller's lists show through the getters.
 */
package com.torlanix.data.model.cms.model.data;

import java.util.List;

/** A carousel block: the pictures it pages through and the fixed pictures under it. */
public final class CmsCarousel {
    private final List<CmsBannerMaterial> carouselItems;
    private final List<CmsBannerMaterial> banner;

    public CmsCarousel(List<CmsBannerMaterial> carouselItems, List<CmsBannerMaterial> banner) {
        this.carouselItems = carouselItems;
        this.banner = banner;
    }

    public List<CmsBannerMaterial> getCarouselItems() {
        return carouselItems;
    }

    public List<CmsBannerMaterial> getBanner() {
        return banner;
    }
}
