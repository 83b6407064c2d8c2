/*
 * Fetches the current member's invite history one page at a time from the web API, either
 * processing or ended entries, and turns each entry into an InviteCodeRecord whose fields are
 * ready-to-show strings. Loading page 0 also posts that list's total count into a LiveData, which
 * the view model exposes. Both list loaders share getStatusText and getCampaignRewardText for the
 * status and reward lines. The loaders are suspend functions, and postValue lets the counts be set
 * from whatever thread runs them.
 */
package ba

import android.content.Context
import androidx.lifecycle.MutableLiveData
import ca.InviteCodeRecord
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.invitecode.Campaign
import com.torlanix.data.model.invitecode.CampaignStatus
import com.torlanix.data.model.invitecode.InviteHistoryType
import com.torlanix.data.model.invitecode.Status
import app.handlers.IdManager
import app.handlers.StringResources
import app.webapi.continuation.ApiClientProvider
import app.time.TimeSpanBuilder

class InviteCodeRecordRepo(
    private val context: Context
) {

    /**
     * Total number of processing records; it holds no value until page 0 of the processing list
     * has loaded.
     */
    val processingCountLiveData = MutableLiveData<Int>()

    /**
     * Total number of ended records; it holds no value until page 0 of the complete list has
     * loaded.
     */
    val completeCountLiveData = MutableLiveData<Int>()

    /**
     * The page index goes to the API unchanged, so 0 is the first page; a missing history list
     * gives an empty list, not null.
     */
    suspend fun getProcessingList(page: Int, pageSize: Int): List<InviteCodeRecord> {
        val response = ApiClientProvider.getInviteHistory(
                InviteHistoryType.Processing.typeName,
                page,
                pageSize,
                AppConfig.getSiteId(),
                IdManager().getMemberId("com.login.member.member.id").toLong()
        )

        // Only the first page carries the total count
        if (page == 0) {
            // A missing list or total posts 0, so observers still receive a count.
            processingCountLiveData.postValue(response.inviteHistoryList?.totalCount ?: 0)
        }

        // Missing fields get defaults before formatting: the id becomes 0, the name and phone
        // become empty strings, and the finish time becomes 0.
        return response.inviteHistoryList?.histories?.map {
            InviteCodeRecord.Processing(
                backendId = it.promotionEngineId ?: 0,
                userNameAndPhone = context.getString(
                    StringResources.invite_code_user_name_phone_format,
                    it.memberName ?: "",
                    it.memberCellPhone ?: ""
                ),
                status = getStatusText(it.status),
                mission = context.getString(
                    StringResources.invite_code_record_mission_title,
                    it.description
                ),
                reward = getCampaignRewardText(it.campaign),
                time = TimeSpanBuilder(timeLong = it.finishDateTime?.timeLong ?: 0)
                    .apply { dayDetailStyle = true }
                    .toString()
            )
        }.orEmpty()
    }

    /**
     * Works like getProcessingList but for ended records, and each Complete record also carries
     * the campaign's status and type, both null when the entry has no campaign.
     */
    suspend fun getCompleteList(page: Int, pageSize: Int): List<InviteCodeRecord> {
        val response = ApiClientProvider.getInviteHistory(
                InviteHistoryType.End.typeName,
                page,
                pageSize,
                AppConfig.getSiteId(),
                IdManager().getMemberId("com.login.member.member.id").toLong()
        )

        // Only the first page carries the total count
        if (page == 0) {
            completeCountLiveData.postValue(response.inviteHistoryList?.totalCount ?: 0)
        }

        // Mapping and defaults match the processing list; only the record type and its two extra
        // campaign fields differ.
        return response.inviteHistoryList?.histories?.map {
            InviteCodeRecord.Complete(
                backendId = it.promotionEngineId ?: 0,
                userNameAndPhone = context.getString(
                    StringResources.invite_code_user_name_phone_format,
                    it.memberName ?: "",
                    it.memberCellPhone ?: ""
                ),
                status = getStatusText(it.status),
                mission = context.getString(
                    StringResources.invite_code_record_mission_title,
                    it.description
                ),
                reward = getCampaignRewardText(it.campaign),
                time = TimeSpanBuilder(timeLong = it.finishDateTime?.timeLong ?: 0)
                    .apply { dayDetailStyle = true }
                    .toString(),
                status2 = it.campaign?.status,
                type2 = it.campaign?.type
            )
        }.orEmpty()
    }

    /**
     * Only Cancel and Finish produce text, each wrapped in the shared status format; any other
     * status, including null, gives an empty string.
     */
    private fun getStatusText(status: Status?): String {
        return when (status) {
            Status.Cancel -> {
                context.getString(
                    StringResources.invite_code_record_status,
                    context.getString(StringResources.invite_code_record_status_cancel)
                )
            }
            Status.Finish -> {
                context.getString(
                    StringResources.invite_code_record_status,
                    context.getString(StringResources.invite_code_record_status_complete)
                )
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Picks the reward line from the campaign status. OverQuota shows the no-reward string,
     * Success or None shows the first description, and a null campaign or any other status shows a
     * " - " placeholder, all inside the same reward format.
     */
    private fun getCampaignRewardText(campaign: Campaign?): String {
        if (campaign == null) {
            return context.getString(StringResources.invite_code_record_reward_title, " - ")
        }

        return when (campaign.status) {
            CampaignStatus.OverQuota -> {
                context.getString(
                    StringResources.invite_code_record_reward_title,
                    context.getString(StringResources.invite_code_record_reward_none)
                )
            }
            CampaignStatus.Success,
            CampaignStatus.None -> {
                // Shows only the first description entry. A null or empty description list gives "".
                context.getString(
                    StringResources.invite_code_record_reward_title,
                    campaign.description?.firstOrNull() ?: ""
                )
            }
            else -> {
                context.getString(StringResources.invite_code_record_reward_title, " - ")
            }
        }
    }

}
