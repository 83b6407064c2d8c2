package api

import app.webapi.continuation.ApiClientProvider
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.MemberInfoData
import member.MemberProfile
import retrofit2.Response

/** The signed-in member's bound cards and photo, at shop shopId. */
suspend fun fetchMemberInfo(shopId: Int): Response<MemberInfoData> =
    ApiClientProvider.getService().getMemberInfo(MemberProfile(AppConfig.context).preferences.getLong("com.login.member.member.id", 0).toInt())
