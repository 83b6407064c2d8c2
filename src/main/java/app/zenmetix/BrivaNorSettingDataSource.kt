/*
 * Gives the member settings form the shop's member data through BrivaNorRepository. It keeps a
 * Gson copy of that data in the member zone's preferences for when the shop can't be reached, and
 * remembers where the form was opened from.
 */
package app.zenmetix

import android.content.Context
import app.memberzonedata.BrivaNorRepository
import brivanor.BrivaNorDataSaver
import com.google.gson.Gson
import com.torlanix.data.model.brivanor.MemberSettingInfo
import com.torlanix.data.model.brivanor.OpenCardPresentStatus
import memberstate.MemberZoneSettingFrom

/**
 * The member settings form's data: the shop's (through the repository) and the device's copy of
 * the member's fields, kept with the member zone's data.
 */
class BrivaNorSettingDataSource(val context: Context, val cmsApi: BrivaNorRepository) {
    val preferences = BrivaNorDataSaver(context)

    /** Where the form was opened from; the form sets it from its arguments. */
    var from: MemberZoneSettingFrom = MemberZoneSettingFrom.MemberZone

    fun currentMode(): MemberZoneSettingFrom = from

    suspend fun fetchMemberData(): MemberSettingInfo = cmsApi.fetchMemberSetting()

    suspend fun fetchPresentStatus(): OpenCardPresentStatus = cmsApi.fetchPresentStatus()

    fun cacheMemberData(info: MemberSettingInfo) {
        // Overwrites the one copy under KEY; apply writes to disk in the background.
        preferences.getPreferences().edit().putString(KEY, Gson().toJson(info)).apply()
    }

    /**
     * Null when nothing is stored under KEY; the copy is read back with the same Gson mapping that
     * wrote it.
     */
    fun cachedMemberData(): MemberSettingInfo? =
        preferences.getString(KEY)?.let { Gson().fromJson(it, MemberSettingInfo::class.java) }

    companion object {
        const val KEY = "com.torlanix.brivanor.v2.memberzonedatasaver.membersetting"
    }
}
