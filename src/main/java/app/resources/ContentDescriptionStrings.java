/*
 * Copies four string ids from R into static constants: the analytics categories of the favourite
 * home page, hidden page and custom page, and fa_cms_buy_again_product.
 */
package app.resources;

import com.torlanix.R;

/**
 * Analytics labels of the CMS card list, by resource name.
 */
public final class ContentDescriptionStrings {
    public static final int ga_data_category_favorite_homepage = R.string.ga_data_category_favorite_homepage;
    public static final int ga_data_category_hiddenpage = R.string.ga_data_category_hiddenpage;
    public static final int ga_data_category_custompage = R.string.ga_data_category_custompage;
    public static final int fa_cms_buy_again_product = R.string.fa_cms_buy_again_product;
}
