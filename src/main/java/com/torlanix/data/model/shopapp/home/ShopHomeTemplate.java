/*
 * Components has no initializer, so it is null unless the answer fills it.
 */
package com.torlanix.data.model.shopapp.home;

import java.util.List;

/** The shop's home template: its components in order. */
public final class ShopHomeTemplate {
    public List<ShopHomeTemplateComponent> Components;
}
