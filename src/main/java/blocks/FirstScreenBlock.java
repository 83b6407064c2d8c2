/*
 * Both nested listener interfaces declare no methods, so they serve only as types.
 */
package blocks;

/** A block of the product page's first screen, and who its blocks and items answer to. */
public interface FirstScreenBlock {
    interface BlockListener {
    }

    interface ItemListener {
    }
}
