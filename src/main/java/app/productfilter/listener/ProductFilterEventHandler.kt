package app.productfilter.listener

import app.productfilter.ProductFilterAdapter

/** What the filter sheet's rows tell when the user picks: a choice, more tags, a price bound. */
interface ProductFilterEventHandler : ProductFilterAdapter.FilterListener
