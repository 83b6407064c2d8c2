/*
 * RxJava mapping step that stores hot-sale ranking items on the given fragment and then switches
 * to the fragment's shop home data request. The items are replaced only when the response data and
 * its ranking list are both non-null; otherwise the fragment keeps its previous hotSaleItems. The
 * home data request is returned either way.
 */
package app.home.hotsale;

import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.shopapp.theme.AbsShopHomeDataDroidFragmentV2;

import graphql.QueryResponse;

import hotsale.HotSaleItem;

import io.reactivex.functions.Function;

public final class HotSaleRankingFunction implements Function<QueryResponse, Object>
{
	public final AbsShopHomeDataDroidFragmentV2 fragment;

	public HotSaleRankingFunction(AbsShopHomeDataDroidFragmentV2 fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final Object apply(QueryResponse hotSaleRankingRequest)
	{
		AbsShopHomeDataDroidFragmentV2 fm = fragment;
		// The cast means data from any other query type throws ClassCastException here.
		if (hotSaleRankingRequest.data != null && ((HotSaleRankingListQuery.Data) hotSaleRankingRequest.data).getHotSaleRankingList() != null)
		{
			fm.hotSaleItems = HotSaleItem.Companion.fromRankingList(((HotSaleRankingListQuery.Data) hotSaleRankingRequest.data).getHotSaleRankingList());
		}

		return TorlaNixApiClient.request(fm.getShopHomeDataFlowable());
	}
}
