/*
 * Routes to the virtual-product screen in its NFT list mode, passing the arguments as a bundle
 * through BundleRouter.
 */
package brivanor

import android.content.Context
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import i5.BundleRouter
import k5.VirtualProductType

internal class OpenVirtualProductAction(private val transferResult: TransferResult) : Function1<Context, Unit> {
	/**
	 * The Context passed to invoke is ignored; navigation starts from transferResult.context
	 * instead.
	 */
	override fun invoke(context: Context) {
		BundleRouter.create(
			VirtualProductArgs(VirtualProductType.NFTList)
			.toBundle(),
			"com.torlanix.base.router.args.virtualproduct.VirtualProduct"
		).start(
			this.transferResult.context,
			null
		)
	}
}
