package com.torlanix.product

/** What identifies a product: its key, and for a variant its category. */
interface ProductKey
