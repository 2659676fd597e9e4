/*
 * Holds either one product or a list of items, each with a position. The constructor used decides
 * which is set, and the other field is null.
 */
package app.callbacks;

import com.calvitro.mobile.lib.commerce.data.product.Product;

import java.util.List;

public final class ProductHolder {

	public final Product product;
	public final int position;
	public final List items;

	public ProductHolder(final Product product, final int position) {
		this.product = product;
		this.position = position;
		items = null;
	}

	public ProductHolder(final List items, final int position) {
		product = null;
		this.position = position;
		this.items = items;
	}
}
