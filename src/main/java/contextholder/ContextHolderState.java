/*
 * Plain state object pairing a ContextHolder with a ProductCardRepository through public mutable
 * fields.
 */
package contextholder;

import cj.ProductCardRepository;

public final class ContextHolderState {
    public ContextHolder holder;
    public ProductCardRepository mProductCardRepository;
}
