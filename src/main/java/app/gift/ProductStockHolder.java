package app.gift;

import app.ui.common.NetworkErrorReporter;

import com.calvitro.mobile.lib.http.response.Response;

public abstract class ProductStockHolder extends NetworkErrorReporter {
    @Override
    public final void onErrorResponse(Response imageResponse) {
    }
}
