/*
 * Lets a type expose its delivery predict address; Order implements it.
 */
package com.calvitro.mobile.lib.commerce.data.order;

public interface PredictAddressInitializer {
    String deliverPredictAddress();
}
