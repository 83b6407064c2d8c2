/*
 * An immutable pair of a picture's address and the link it opens.
 */
package imageitems;

/** A picture with the link a tap on it opens. */
public final class ImageItem {
    public final String url;
    public final String link;

    public ImageItem(String url, String link) {
        this.url = url;
        this.link = link;
    }
}
