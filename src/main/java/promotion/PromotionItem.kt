package promotion

/** The member zone's employee referral row's data, under the name its long press takes it by. */
typealias PromotionItem = com.torlanix.data.model.brivanor.EmployeeReferralInfo
