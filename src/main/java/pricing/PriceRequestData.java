package pricing;

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.user.User;

import app.tiles.ItemViewHolder;

/**
 * What a price view needs to show or request a product's price: the sales company, the user, the
 * product, the row holder, and whether net prices are shown.
 */
public final class PriceRequestData {

    public final SalesCompany salesCompany;
    public final User user;
    public final Product product;
    public final ItemViewHolder holder;
    public final boolean netPrice;

    public PriceRequestData(SalesCompany salesCompany, User user, Product product, ItemViewHolder holder, boolean netPrice) {
        this.salesCompany = salesCompany;
        this.user = user;
        this.product = product;
        this.holder = holder;
        this.netPrice = netPrice;
    }
}
