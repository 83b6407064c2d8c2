/*
 * Holds only aliases. Several names resolve to one type, so values move freely between them, and
 * changing a target here changes every user of that name.
 */
package viewdata

/** The first member zone view model's data and events, under the names it gives them. */
typealias VipUiEvent = cb.BrivaNorEvent
/**
 * These resolve to the same type as VipUiEvent, so the compiler cannot tell them apart, and
 * overloads that differ only in them would clash.
 */
typealias MemberPageEvent = cb.BrivaNorEvent
typealias MemberToastEvent = cb.BrivaNorEvent
typealias MemberNavigationEvent = cb.BrivaNorEvent
typealias MemberTierViewData = com.torlanix.data.model.brivanor.CrmMemberTierData
typealias MemberPointViewData = com.torlanix.data.model.brivanor.TotalBalancePointData
/**
 * Same type as MemberPointViewData.
 */
typealias MemberLoyaltyPointData = com.torlanix.data.model.brivanor.TotalBalancePointData
typealias MemberPageSettingsData = com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
typealias MemberInfoViewData = com.torlanix.data.model.brivanor.VipMemberDataRoot
typealias MemberCardViewData = com.torlanix.data.model.brivanor.CrmShopMemberCard
typealias MemberBannerData = com.torlanix.data.model.brivanor.LineBindingDisplay
typealias MemberValidationResult = com.torlanix.data.model.brivanor.PresentStatus
