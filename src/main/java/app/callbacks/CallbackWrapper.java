/*
 * Routes a request's answer by kind. Kind 0 runs afterRequest first, so the views are usable again
 * and the controller is notified before the wrapped callback sees the answer. Kind 5 skips that
 * step: a success turns into a profile fetch, and a failure into an error list for the presenter.
 * Answers arriving through onErrorList take the same path as single errors.
 */
package app.callbacks;

import android.view.View;

import com.calvitro.mobile.lib.commerce.data.EmptyResponse;
import com.calvitro.mobile.lib.commerce.data.UserInformation;
import com.calvitro.mobile.lib.commerce.query.IQueryLogin;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.response.Response;
import com.calvitro.mobile.lib.http.response.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import app.api3.BgroupApiClient;
import app.api3.CartPresenter;
import app.api3.CartUserController;
import app.pickup.CheckoutResponseReceiver;
import lifecycle.FragmentLifecycleListener;

/**
 * Kind 0 wraps a request's callback: when the answer is in, the views disabled for the request
 * are enabled again, the controller is told the request ended, then the callback gets the answer.
 * Kind 5 receives the token of a login: the user information is kept (with the anonymous cart id
 * from before, under the login's email) and the login goes on with the user's profile.
 */
public final class CallbackWrapper implements ResponseCallback {

    private final int kind;
    private final CartUserController client;
    private final ResponseCallback callback;
    private final List views;
    private final FragmentLifecycleListener controller;
    private final IQueryLogin query;
    private final CartPresenter presenter;

    /**
     * Any of callback, views or controller may be null; a null one is simply skipped.
     */
    public CallbackWrapper(CartUserController client, ResponseCallback callback, List views, FragmentLifecycleListener controller) {
        this.kind = 0;
        this.client = client;
        this.callback = callback;
        this.views = views;
        this.controller = controller;
        this.query = null;
        this.presenter = null;
    }

    /**
     * Builds the login kind. With a kind other than 5, this object would take the kind 0 path with
     * nothing to enable, notify or call.
     */
    public CallbackWrapper(CartUserController client, IQueryLogin query, CartPresenter presenter, int kind) {
        this.kind = kind;
        this.client = client;
        this.callback = null;
        this.views = null;
        this.controller = null;
        this.query = query;
        this.presenter = presenter;
    }

    /**
     * Shared by the kind 0 success and error paths, so the views come back whatever the outcome.
     */
    private void afterRequest(Response response) {
        if (this.views != null) {
            for (Object view : this.views) {
                // Null entries in the list are tolerated and skipped.
                if (view != null) {
                    ((View) view).setEnabled(true);
                }
            }
        }
        if (this.controller != null) {
            // onHide gets true when the answer arrived asynchronously, that is, when isSync is
            // false.
            this.controller.onHide(!response.isSync());
        }
    }

    @Override
    public void onResponse(Response response) {
        if (this.kind == 5) {
            UserInformation body = (UserInformation) response.getData();
            // The cart id is read from the user information held before the new body is saved.
            body.setCartId(this.client.userInfo.getCartId());
            this.client.saveUserInformation(body, this.query.getEmail());
            // A synthetic successful empty answer that keeps the login's request id; both profile
            // callbacks get it to finish the login.
            Response loggedIn = Response.createResponse(new EmptyResponse(), response.getRequestId(), true);
            ((BgroupApiClient) this.client).fetchUser(new MultiModeCallback(2, this.presenter, loggedIn), new CheckoutResponseReceiver(6, this.presenter, loggedIn), this.presenter.controller);
            return;
        }
        afterRequest(response);
        if (this.callback != null) {
            this.callback.onResponse(response);
        }
    }

    @Override
    public void onError(Response response) {
        if (this.kind == 5) {
            // The single server error is handed on as a one-element error list.
            ErrorList errorList = new ErrorList();
            ArrayList<com.calvitro.mobile.lib.http.error.Error> errors = new ArrayList<>();
            // Data that is not a single Error leaves the list empty, but the request id and error
            // are still passed on.
            if (response.getData() instanceof com.calvitro.mobile.lib.http.error.Error) {
                errors.add((com.calvitro.mobile.lib.http.error.Error) response.getData());
            }
            errorList.setErrors(errors);
            this.presenter.networkErrorReporter.onError(Response.createErrorResponse(errorList, response.getRequestId(), response.getError()));
            return;
        }
        afterRequest(response);
        if (this.callback != null) {
            // An ErrorList payload goes to onErrorList and anything else to onError, so the
            // callback can tell the two kinds of failure apart.
            if (response.getData() instanceof ErrorList) {
                this.callback.onErrorList(response);
            } else {
                this.callback.onError(response);
            }
        }
    }

    @Override
    public void onErrorList(Response response) {
        // Delegates to onError, which checks the payload type again. The re-routed call goes to
        // the wrapped callback's onErrorList, not back here, so there is no loop.
        onError(response);
    }
}
