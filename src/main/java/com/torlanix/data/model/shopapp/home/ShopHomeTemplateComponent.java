/*
 * Both fields are plain public strings with no defaults, so either may be null.
 */
package com.torlanix.data.model.shopapp.home;

/** A component of the shop's home template: its name and the ad code of its layout data. */
public final class ShopHomeTemplateComponent {
    public String AdCode;
    public String ComponentName;
}
