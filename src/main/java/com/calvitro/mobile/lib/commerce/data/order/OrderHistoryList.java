package com.calvitro.mobile.lib.commerce.data.order;

import com.calvitro.mobile.lib.commerce.data.product.Image;

import java.io.Serializable;
import java.util.List;

/**
 * Bean Hybris OCC OrderHistoryList mapping, with the preview image of the first order.
 */
public class OrderHistoryList implements Serializable {

    private List<OrderHistory> orders;

    private Image previewImage;

    public List<OrderHistory> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderHistory> orders) {
        this.orders = orders;
    }

    public Image getPreviewImage() {
        return previewImage;
    }
}
