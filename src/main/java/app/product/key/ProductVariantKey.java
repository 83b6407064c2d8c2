/*
 * ProductKey pairing a string key with an integer category id, both fixed at construction.
 */
package app.product.key;

import com.torlanix.product.ProductKey;

public final class ProductVariantKey implements ProductKey
{
	public final String key;
	public final int categoryId;

	public ProductVariantKey(String key, int categoryId)
	{
		this.key = key;
		this.categoryId = categoryId;
	}
}
