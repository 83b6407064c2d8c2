package sm

import kotlinx.coroutines.flow.Flow

/** A query's data as a flow, once per collection, as the category page's promotions read it. */
typealias RemoteConfigFlowSource<T> = Flow<T>
