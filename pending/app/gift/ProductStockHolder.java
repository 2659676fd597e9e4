package app.gift;

import app.ui.common.NetworkErrorReporter;

import responses.ResponseWrapper;

public abstract class ProductStockHolder extends NetworkErrorReporter {
    @Override
    public final void onErrorResponse(ResponseWrapper imageResponse) {
    }
}
