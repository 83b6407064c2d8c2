package memberstatus

/** The member's orders by their shipping step, under the name the first member zone view model gives them. */
typealias MemberStatusViewData = com.torlanix.data.model.brivanor.ShippingStatus
