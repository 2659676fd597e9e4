package app.api3;

import android.content.Context;

import com.calvitro.mobile.lib.commerce.query.IQueryLogin;

import app.ui.common.NetworkErrorReporter;
import lifecycle.FragmentLifecycleListener;

/**
 * What a login in progress carries from step to step: the client, the login query, the screen's
 * receiver of the login's outcome, its handler for the cost centers, and the request controller.
 */
public final class CartPresenter {

    public final BgroupApiClient apiClient;
    public final IQueryLogin query;
    public final NetworkErrorReporter networkErrorReporter;
    public final Context context;
    public final NetworkErrorReporter responseHandler;
    public final FragmentLifecycleListener controller;

    public CartPresenter(BgroupApiClient apiClient, IQueryLogin query, NetworkErrorReporter networkErrorReporter, Context context, NetworkErrorReporter responseHandler, FragmentLifecycleListener controller) {
        this.apiClient = apiClient;
        this.query = query;
        this.networkErrorReporter = networkErrorReporter;
        this.context = context;
        this.responseHandler = responseHandler;
        this.controller = controller;
    }
}
