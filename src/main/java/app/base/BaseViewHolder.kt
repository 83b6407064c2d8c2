package app.base

/** A list row that binds items of type T: the adapters' holder, under the name the product page's rows use. */
typealias BaseViewHolder<T> = app.adapter.BaseViewHolder<T>
