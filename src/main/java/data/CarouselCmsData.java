/*
 * Wraps one CmsCarousel in a final field, set once from the constructor argument without a null
 * check.
 */
package data;

import com.torlanix.data.model.cms.model.data.CmsCarousel;

/** A CMS block of a full-width carousel with up to two fixed pictures under it (the first carousel). */
public final class CarouselCmsData {
    public final CmsCarousel carousel;

    public CarouselCmsData(CmsCarousel carousel) {
        this.carousel = carousel;
    }
}
