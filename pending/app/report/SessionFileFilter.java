/*
 * Adapts CrashlyticsReportPersistence.d to the FilenameFilter interface, so a file listing accepts
 * a name exactly when that static method returns true.
 */
package app.report;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class SessionFileFilter implements FilenameFilter {

    @Override // java.io.FilenameFilter
    public boolean accept(File dir, String name) {
        return CrashlyticsReportPersistence.d(dir, name);
    }

}
