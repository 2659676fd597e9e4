package app.gift;

import app.ui.common.NetworkErrorReporter;

import com.calvitro.mobile.lib.http.response.Response;

public abstract class ProductStockHolder extends NetworkErrorReporter {
    @Override
    public final void onErrorResponse(Response imageResponse) {
    }

    /** Hands a locally made response (e.g. a chosen variant) to this holder as if it had arrived. */
    public final void update(Response response) {
        onResponse(response);
    }
}
