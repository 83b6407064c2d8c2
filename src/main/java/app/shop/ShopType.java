/*
 * Two shop kinds that EnumUtils.findByName can look up by name regardless of case.
 */
package app.shop;

public enum ShopType {
    Mall, Shop;

}
