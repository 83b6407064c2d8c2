/*
 * Thin suspend functions over the card API. Setting the default card and moving points call
 * ApiClientProvider's service directly, while unbinding goes through UnbindMemberCardSuspend.
 */
package api

import app.webapi.continuation.ApiClientProvider
import app.webapi.continuation.UnbindMemberCardSuspend
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingData
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.data.model.brivanor.TransferPointRequestBody

/* The card manager's operations on the shop's card API. */

suspend fun setDefaultCard(body: MemberDefaultCardSettingRequestBody): MemberDefaultCardSettingData = ApiClientProvider.getService().setDefaultCard(body)

/**
 * Unlike its neighbours, this never touches the service; UnbindMemberCardSuspend takes the body
 * and produces the data.
 */
suspend fun unbindMemberCard(body: MemberCardUnbindRequestBody): MemberCardUnbindData = UnbindMemberCardSuspend(body)

suspend fun transferPoint(body: TransferPointRequestBody): TransferPointData = ApiClientProvider.getService().transferPoint(body)
