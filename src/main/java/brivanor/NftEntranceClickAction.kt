package brivanor

import com.torlanix.nineyirouter.RouterHelper

/** A tap on the member zone's digital collectibles entry opens its page. */
class NftEntranceClickAction(private val factory: BrivaNorItemFactory) : () -> Unit {
    override fun invoke() = RouterHelper.build("com.torlanix.base.router.args.virtualproduct.VirtualProduct").navigate(factory.context, null)
}
