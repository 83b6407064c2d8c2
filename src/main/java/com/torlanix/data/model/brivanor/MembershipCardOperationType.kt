package com.torlanix.data.model.brivanor

/** What the member does to a card; the shop's operation settings say which are open. */
enum class MembershipCardOperationType { Binding, Remove, SetDefaultCard, TransferPoint, ForgetCardCode }
