/*
 * Closes the open replaceable group and then its node on the composer, and reports whether Compose
 * tracing is active.
 */
package com.quasatra.app.androiduicore.presentation.context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class ComposerGroupEnd {
    public static boolean endNodeAndCheckTrace(Composer composer) {
        composer.endReplaceableGroup();
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }
}
