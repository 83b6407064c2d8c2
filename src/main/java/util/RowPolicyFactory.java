/*
 * Creates a Compose Row measure policy that uses the Start horizontal arrangement and the given
 * vertical alignment. It then opens a replaceable group on the composer.
 */
package util;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class RowPolicyFactory {
    public static MeasurePolicy rowPolicy(Arrangement arrangement, Alignment.Vertical vertical, Composer composer, int changed, int groupKey) {
        // The arrangement argument is used only to reach getStart, so the row is always
        // start-arranged whatever instance is passed.
        MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), vertical, composer, changed);
        // The group opens after the policy is computed and is left open on return, so the caller
        // must end it with endReplaceableGroup.
        composer.startReplaceableGroup(groupKey);
        return rowMeasurePolicy;
    }
}
