/*
 * Groups staff-board related works with optional smart-tag data; the defaults are an empty list
 * and null.
 */
package com.torlanix.product

import com.torlanix.data.model.salepage.SalePageSmartTagData
import staffboard.StaffBoardRelatedWork

data class SalePageThirdPartyInfo(val staffBoardRelatedWorks: List<StaffBoardRelatedWork> = emptyList(), val smartTagInfo: SalePageSmartTagData? = null)
