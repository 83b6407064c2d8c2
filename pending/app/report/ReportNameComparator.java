/*
 * Lets a raw Comparator order File objects by delegating to CrashlyticsReportPersistence.a; both
 * arguments must be File instances, or the casts throw ClassCastException.
 */
package app.report;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class ReportNameComparator implements Comparator {

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        return CrashlyticsReportPersistence.a(file, file2);
    }
}
