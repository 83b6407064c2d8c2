/*
 * Declares four promotion kinds as plain constants, with no values or methods of their own.
 */
package com.torlanix.data.model.shoppingcart.v4;

/** The kinds of promotion a promotion's detail page shows. */
public enum PromotionTypeDef {
    ReachQty,
    TotalPrice,
    TotalQty,
    PromotionEngine
}
