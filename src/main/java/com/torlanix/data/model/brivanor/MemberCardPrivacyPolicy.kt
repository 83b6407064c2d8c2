package com.torlanix.data.model.brivanor

/** The member card's privacy policy text. */
class MemberCardPrivacyPolicy(val data: String = "")
