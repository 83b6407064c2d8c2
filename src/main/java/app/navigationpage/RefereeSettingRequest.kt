package app.navigationpage

import app.webapi.continuation.ApiClientProvider
import com.torlanix.data.model.referee.LocationRefereeSetting

/** Asks the shop server for the shop's referee setting. */
suspend fun refereeSettingRequest(shopId: Int): LocationRefereeSetting =
    ApiClientProvider.getApi().getLocationRefereeSetting(shopId)
