/*
 * Compares two objects by casting each to InstrumentData and returning the value a
 * CrashHandler.Companion method gives for that pair.
 */
package instrument;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.crashreport.CrashHandler;

import java.util.Comparator;

public final class InstrumentDataComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        CrashHandler.Companion companion = (CrashHandler.Companion) null;
        return companion.b((InstrumentData) first, (InstrumentData) second);
    }
}
