package app.coupon.ui

import cj.InfoBuilder

/** A route's activity slides in from the right over the one it leaves. */
class WithInfoAnimationLambda : (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) = info.activity {
        enterAnim = android.R.anim.slide_in_left
        exitAnim = android.R.anim.fade_out
    }

    companion object {
        val instance = WithInfoAnimationLambda()
    }
}
