/*
 * ProductKey wrapping one string key that is annotated non-null and fixed at construction.
 */
package app.product.key;

import androidx.annotation.NonNull;

import com.torlanix.product.ProductKey;

public final class ProductStringKey implements ProductKey
{

	@NonNull
	public final String key;

	public ProductStringKey(@NonNull String key)
	{
		this.key = key;
	}
}
