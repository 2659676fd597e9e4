/*
 * Common view of a cart or order entry, for code that reads quantity, product, prices, cost centre
 * and replacement products without knowing the concrete class; OrderEntry implements it.
 */
package com.calvitro.mobile.lib.commerce.data.order;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData;
import com.calvitro.mobile.lib.commerce.data.product.Price;
import com.calvitro.mobile.lib.commerce.data.product.Product;

import java.util.List;

public interface CartEntryInterface {

    void setComment(String comment);

    String getComment();

    /**
     * Quantity is boxed, so implementations may hold null.
     */
    void setQuantity(Long quantity);

    Long getQuantity();

    Product getProduct();

    Price getTotalPrice();

    PriceInfoResponseData getPriceInfos();

    CostCenter getCostCenter();

    List<Product> getSuccessorReplacements();

    Price getTotalPriceGross();
}
