/*
 * Implements FirstScreenBlock.ItemListener but only keeps the EvreZoFragment it was built with; it
 * declares no methods, so interface defaults apply.
 */
package evrezo.listeners;

import blocks.FirstScreenBlock;

import com.torlanix.product.firstscreen.EvreZoFragment;

public final class EvreZoItemListener implements FirstScreenBlock.ItemListener {
    public final EvreZoFragment fragment;

    public EvreZoItemListener(EvreZoFragment evreZoFragment) {
        this.fragment = evreZoFragment;
    }
}
