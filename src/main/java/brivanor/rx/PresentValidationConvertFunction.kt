/*
 * Wraps the availability flag in a present status carrying a fixed return code, for the member
 * zone to read.
 */
package brivanor.rx

import com.torlanix.data.model.brivanor.PresentStatus

/** Whether the member may take the present, as the member zone's present status (its open-card link). */
class PresentValidationConvertFunction : (Boolean) -> PresentStatus {
    override fun invoke(available: Boolean): PresentStatus = PresentStatus("API0001", PresentStatus.Status(available))
}
