/*
 * Wraps one image address so it can stand wherever a BannerItem is taken; getImageUrl returns it
 * unchanged.
 */
package media;

import banner.BannerItem;

/** A picture of a sale page, by its scheme-relative address. */
public final class ProductImage implements BannerItem {
    public final String url;

    public ProductImage(String url) {
        this.url = url;
    }

    @Override
    public String getImageUrl() {
        return url;
    }
}
