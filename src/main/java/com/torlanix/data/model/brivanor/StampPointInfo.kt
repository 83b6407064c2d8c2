package com.torlanix.data.model.brivanor

/** The member's stamp points. */
data class StampPointInfo(val stampPoint: Int = 0)
