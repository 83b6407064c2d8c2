/*
 * ProductKey carrying one string key, fixed at construction and possibly null.
 */
package app.product.key;

import com.torlanix.product.ProductKey;

public final class ProductSingleKey implements ProductKey
{
	public final String key;

	public ProductSingleKey(String key)
	{
		this.key = key;
	}
}
