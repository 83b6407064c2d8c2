/*
 * Lays out the coupon main screen inside a ConstraintLayout scope: a top bar, a pager scaffold
 * under it, and an Android view at the bottom, each bound to its own reference. Calling the
 * instance as a composable resets the scope, creates the three references, and passes the
 * activity, controller, coroutine scope and pager state into callback objects that supply tabs,
 * pages, bottom content and the floating button. The scope's helpers hash is compared before and
 * after the children are emitted, and onHelpersChanged runs only if it moved.
 */
package app.coupon.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.handlers.StringResources
import app.coupon.take.CouponTakeControllerImpl
import com.torlanix.module.coupon.uiv2.main.AndroidViewFactory
import com.torlanix.module.coupon.uiv2.main.BottomConstraints
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import com.torlanix.module.coupon.uiv2.main.ContentBottomLambda
import com.torlanix.module.coupon.uiv2.main.ContentPagerLambda
import com.torlanix.module.coupon.uiv2.main.ContentTabsLambda
import com.torlanix.module.coupon.uiv2.main.FloatingLambda
import com.torlanix.module.coupon.uiv2.main.MenuConstraints
import com.torlanix.module.coupon.uiv2.main.OnPageChangeLambda
import com.torlanix.module.coupon.uiv2.main.OnTabSelectedLambda
import com.torlanix.module.coupon.uiv2.main.OpenMenuLambda
import com.torlanix.module.coupon.uiv2.main.PagerConstraints
import kotlinx.coroutines.CoroutineScope
import pager.CouponPagerScaffold
import resources.ContentDescriptionStrings
import widget.CouponTopBar

internal class CouponMainContent(
	private val layoutScope: ConstraintLayoutScope,
	private val onHelpersChanged: () -> Unit,
	private val activity: CouponMainActivityV2,
	private val pagerSpacing: Float,
	private val pagerState: PagerState,
	private val mainRepo: CouponTakeControllerImpl,
	private val coroutineScope: CoroutineScope
) {

	@Composable
	operator fun invoke() {
		with(layoutScope) {
			// Read before reset so the check at the end can tell whether this pass changed the
			// layout's helpers.
			val hashBefore = this.helpersHashCode
			// Clears references from the previous composition so createRefs starts fresh on every
			// recomposition.
			reset()

			val (
				topBar,
				pagerScaffold,
				bottomBar
			) = createRefs()

			CouponTopBar(
				modifier = Modifier.constrainAs(topBar, MenuConstraints),
				titleId = stringResource(StringResources.frontend_common_ecoupon_zone),
				iconContentDescription = stringResource(ContentDescriptionStrings.ico_menu),
				onLeftIconTap = OpenMenuLambda(activity)
			)

			// Keyed on topBar and pagerSpacing, so the constraint object is rebuilt only when the
			// anchor reference or spacing changes, not on every recomposition.
			val pagerScaffoldConstraintLambda = remember(topBar, pagerSpacing) {
				PagerConstraints(topBar, pagerSpacing)
			}
			val modifier = Modifier.constrainAs(pagerScaffold, pagerScaffoldConstraintLambda)
			val activityViewModel = activity.couponMainViewModel
			CouponPagerScaffold(
				modifier = modifier,
				pagerState = pagerState,
				pages = activityViewModel.pages,
				onTabSelected = OnTabSelectedLambda(activity),
				onPageChange = OnPageChangeLambda(activity),
				tabRowContent = ContentTabsLambda(activity, mainRepo, coroutineScope, pagerState),
				pagerContent = ContentPagerLambda(activity, mainRepo, coroutineScope, pagerState),
				bottomContent = ContentBottomLambda(activity, coroutineScope, pagerState),
				floatingButton = FloatingLambda(activity)
			)

			AndroidView(
				factory = AndroidViewFactory(activity),
				modifier = Modifier.constrainAs(bottomBar, BottomConstraints)
			)
			// Only a changed hash triggers the callback; an unchanged helper set leaves the parent
			// alone.
			if (this.helpersHashCode != hashBefore) onHelpersChanged()
		}
	}
}
