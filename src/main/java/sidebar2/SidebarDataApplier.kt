/*
 * Delivers each part of a SidebarDataImpl to the load callback at most once per SidebarRepo. On
 * first delivery it sets that part's loaded flag and raises loadedCount; later items skip the
 * part. A null part still counts as loaded but reaches no callback.
 */
package sidebar2


class SidebarDataApplier(
    private val repo: SidebarRepo,
    private val callback: SidebarRepo.SidebarLoadCallback
) : (SidebarDataImpl) -> Unit {

    override fun invoke(it: SidebarDataImpl) {
        if (!repo.cmsLoaded) {
            repo.cmsLoaded = true
            // On a fresh repo, one item raises loadedCount by 7, one per part, so the completion
            // handler's check sees 7 against 0.
            repo.loadedCount++

            it.cmsAttributes?.let(callback::onCmsAttributes)
            // onReady fires only if categories were loaded before CMS. Categories are applied
            // later in this same call, so the first item on a fresh repo does not reach onReady.
            if (repo.categoryLoaded) {
                callback.onReady()
            }
        }
        if (!repo.promotionLoaded) {
            repo.promotionLoaded = true
            repo.loadedCount++

            it.promotions?.let(callback::onPromotions)
        }

        if (!repo.eCouponLoaded) {
            repo.eCouponLoaded = true
            repo.loadedCount++

            it.eCouponDetails?.let(callback::onECouponDetails)
        }

        if (!repo.couponLoaded) {
            repo.couponLoaded = true
            repo.loadedCount++

            it.phpCouponList?.let(callback::onPhpCoupons)
        }

        if (!repo.activityLoaded) {
            repo.activityLoaded = true
            repo.loadedCount++

            it.activityListData?.let(callback::onActivities)
        }

        if (!repo.categoryLoaded) {
            repo.categoryLoaded = true
            repo.loadedCount++

            it.categories?.let(callback::onCategories)
        }

        if (!repo.rewardLoaded) {
            repo.rewardLoaded = true
            repo.loadedCount++

            it.rewardPointItems?.let(callback::onRewardPointItems)
        }
    }

}
