package app.wallet.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import kotlin.jvm.functions.Function3;

/**
 * Wraps a composer in a SkippableUpdater and passes it on with the content block.
 */
public final class ComposableUpdater {
    /**
     * The composer is boxed as a SkippableUpdater before being passed on with the block and
     * modifier.
     */
    public static void updateComposable(Composer $composer, int $changed, Function3 block, Composer modifier) {
        bv.s_2.b($changed, block,
                SkippableUpdater.box_impl(SkippableUpdater.constructor_impl($composer)), modifier);
    }
}
