/*
 * Picks where the member card list comes from, based on the VIP display settings. When membership
 * cards are enabled, it fetches member info and card metadata for ecCode and joins them through
 * MembershipCardsMapper. That mapper may also fill the view model's member code as a side effect.
 * When cards are disabled, it emits one placeholder card instead. The Flowable<*> return type
 * hides the element type, so downstream code must cast.
 */
package loyaltypoint

import androidx.media3.exoplayer.source.v_2
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import io.reactivex.Flowable

class MembershipCardsLoader(private val viewModel: LoyaltyPointViewModel, private val ecCode: Int): Function1<VIPMemberDisplaySettingsData, Flowable<*>> {
    override fun invoke(setting: VIPMemberDisplaySettingsData): Flowable<*> {
        return if (setting.isEnableMembershipCard) {
            val memberInfoObserver = v_2.a(
                TorlaNixApiClientV2.getWebApiService()
                    .getMemberInfo(ecCode),
                "compose(...)"
            )

            val membershipCardObserver = v_2.a(
                TorlaNixApiClientV2.getWebApiService()
                    .getMemberCardMetas(ecCode),
                "compose(...)"
            )

            val membershipCardsMapper = MembershipCardsMapper(viewModel)

            // Emits a mapped card list once both requests have answered, and again whenever either
            // source emits later.
            Flowable.combineLatest(
                memberInfoObserver,
                membershipCardObserver,
                BiFunctionAdapter(membershipCardsMapper)
            )

        } else {
            // The placeholder is a default online card with empty title, code and image, and it is
            // not selected. Downstream code still receives a list with one element.
            Flowable.just(
                listOf(
                    MemberCardWrapper(
                        title = "",
                        code = "",
                        imageUrl = "",
                        isDefault = true,
                        isOnlineCard = true,
                        isSelected = false
                    )
                )
            )
        }
    }
}
