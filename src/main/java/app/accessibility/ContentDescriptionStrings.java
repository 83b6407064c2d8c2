package app.accessibility;

import com.torlanix.R;

/** Names of the CMS product blocks that analytics is told of taps on. */
public final class ContentDescriptionStrings {
    public static final int fa_cms_product_a = R.string.fa_cms_product_a;
}
