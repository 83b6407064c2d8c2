/*
 * Holds the list of links as passed, not copied, so later changes to that list show here. Each
 * Link pairs final text and url fields.
 */
package data;

import java.util.List;

/** A CMS block of text links: each link's text and address. */
public final class LinkItemData {
    public final List<Link> links;

    public LinkItemData(List<Link> links) {
        this.links = links;
    }

    public static final class Link {
        public final String text;
        public final String url;

        public Link(String text, String url) {
            this.text = text;
            this.url = url;
        }
    }
}
