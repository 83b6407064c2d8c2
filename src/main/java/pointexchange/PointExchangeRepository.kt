package pointexchange

import android.content.Context

/** The point exchange's calls of the shop, in context. */
class PointExchangeRepository(val context: Context)
