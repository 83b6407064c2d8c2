package com.torlanix.data.bffmodel.scalar

/** A sale page's meta fields, by key. */
class MetaFieldModel @JvmOverloads constructor(val values: Map<String, Any?> = emptyMap())
