package com.torlanix.activity

/** The page of one of the shop's activities (events); the drawer opens it with the activity's id. */
class ActivityDetailActivity : NyBaseActionBarActivity()
