package app.product.related;

/**
 * An item of the product result list (ProductsAdapter): a product row (ProductItem) or the search
 * advisor panel above them (AdvisorPanelState).
 */
public interface ProductSource {
}
