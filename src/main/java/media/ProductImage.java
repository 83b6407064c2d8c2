package media;

/** A picture of a sale page, by its scheme-relative address. */
public final class ProductImage {
    public final String url;

    public ProductImage(String url) {
        this.url = url;
    }
}
