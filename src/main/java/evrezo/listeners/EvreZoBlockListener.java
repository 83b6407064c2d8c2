/*
 * Implements FirstScreenBlock.BlockListener but only keeps the EvreZoFragment it was built with;
 * it declares no methods, so interface defaults apply.
 */
package evrezo.listeners;

import blocks.FirstScreenBlock;

import com.torlanix.product.firstscreen.EvreZoFragment;

public final class EvreZoBlockListener implements FirstScreenBlock.BlockListener {
    public final EvreZoFragment fragment;

    public EvreZoBlockListener(EvreZoFragment evreZoFragment) {
        this.fragment = evreZoFragment;
    }
}
