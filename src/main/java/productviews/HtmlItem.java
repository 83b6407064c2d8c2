package productviews;

/** The second screen's HTML description row; its HTML is the adapter's. */
public final class HtmlItem {
}
