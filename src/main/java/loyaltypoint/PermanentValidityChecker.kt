package loyaltypoint

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.data.model.gson.TorlanixDate

@StabilityInferred(parameters = 1)
object PermanentValidityChecker {
    // Dates at or past this timestamp count as never expiring
    @JvmStatic
    fun isPermanent(expireDate: TorlanixDate?): Boolean = try {
        // time is parsed as a number. A null date or an unparsable value gives false instead of
        // throwing.
        expireDate != null && expireDate.time.toDouble() >= 253402185600000.0
    } catch (ex: NumberFormatException) {
        false
    }
}
