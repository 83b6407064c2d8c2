package com.torlanix.data.model.brivanor

/** How the shop checks a card code of an operation; SuffixMembershipCardCode: by the card code's last digits. */
enum class MembershipCardOperationValidateRule { None, SuffixMembershipCardCode }
