/*
 * Builds one tr.c0_2 at class load: the five wallet data adapters, UserBundlesAdapter through
 * PayTypeDataAdapter, go to the builder's a method, then one vr.b_2 goes to b.
 */
package app.wallet.ui;

import com.payments91app.sdk.wallet.data.bundles.UserBundlesAdapter;
import com.payments91app.sdk.wallet.data.paytype.PayResponseAdapter;
import com.payments91app.sdk.wallet.data.paytype.PayTypeDataAdapter;
import com.payments91app.sdk.wallet.data.paytype.TransactionResponseAdapter;
import com.payments91app.sdk.wallet.data.recommend.RecommendationAdapter;

/**
 * Shared [tr.c0_2] instance with the wallet data adapters registered.
 */
public final class WalletMoshiHolder {
    public static final tr.c0_2 walletAdapter;

    static {
        tr.c0_2.a_2 builder = new tr.c0_2.a_2();
        builder.a(new UserBundlesAdapter());
        builder.a(new RecommendationAdapter());
        builder.a(new PayResponseAdapter());
        builder.a(new TransactionResponseAdapter());
        builder.a(new PayTypeDataAdapter());
        // vr.b_2 goes through b, the same call the other two holders make, after all five a calls.
        builder.b(new vr.b_2());
        walletAdapter = new tr.c0_2(builder);
    }
}
