package com.torlanix

import com.torlanix.activity.NyActionBarActivity

/** The main screen. */
class MainActivity : NyActionBarActivity()
