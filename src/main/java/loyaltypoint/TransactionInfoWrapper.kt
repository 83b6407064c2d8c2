/*
 * Holds one transaction row for display; occurType and displayForOrderId are JvmField, so Java
 * reads them as fields.
 */
package loyaltypoint

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

data class TransactionInfoWrapper(
    val code: String?,
    val date: TorlanixDate,
    val points: BigDecimal,
    @JvmField val occurType: TransactionType,
    val displayForOccurType: String?,
    @JvmField val displayForOrderId: String?,
    val description: String?,
    val displayForOccurInfo: String?
)
