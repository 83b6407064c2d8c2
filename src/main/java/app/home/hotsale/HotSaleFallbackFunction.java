/*
 * RxJava error handler that replaces a failed hot-sale ranking request with a stream of one
 * response holding an empty ranking list, so the chain continues with a result instead of the
 * error. The query is rebuilt from the shop id, 4 and "weekly", and the error itself is never
 * inspected.
 */
package app.home.hotsale;

import com.torlanix.base.config.AppConfig;
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery;

import graphql.QueryResponse;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public final class HotSaleFallbackFunction implements Function<Throwable, Flowable<QueryResponse>>
{
	@Override
	public final Flowable<QueryResponse> apply(Throwable error)
	{
		//fallback Data
		HotSaleRankingListQuery hotSaleRankingListQuery = new HotSaleRankingListQuery(AppConfig.getShopId(), 4, "weekly");

		HotSaleRankingListQuery.Data hotSaleRankingListQueryData = new HotSaleRankingListQuery.Data(new ArrayList<HotSaleRankingListQuery.HotSaleRankingList>());

		QueryResponse.Builder hotSaleRankingListQueryResponse = QueryResponse.Companion.builder(hotSaleRankingListQuery);
		hotSaleRankingListQueryResponse.data = hotSaleRankingListQueryData;
		QueryResponse r = new QueryResponse(hotSaleRankingListQueryResponse);

		return Flowable.just(r);
	}
}
