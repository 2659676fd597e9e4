/*
 * Implements ContentServiceHelper against a commerce web service. Each request method builds a
 * catalog URL through UrlHelper, usually with the user id, the cart id and the current department,
 * and picks a response converter, an HTTP method and cache settings. The work then passes through
 * execute, executeRequest and PersistenceHelper.execute. An OkHttp interceptor, installed into
 * HttpService by the constructor, removes two control headers and adds the bearer token and user
 * agent. On a 401 it refreshes the token under a lock on the shared HTTP client and retries the
 * request once. The session object (UserInformation) is state shared by all of these: it is
 * restored from secure preferences at construction, replaced by authenticate or a refresh through
 * saveUserInformation, and cleared by logout.
 */
package com.calvitro.mobile.lib.commerce.service;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.google.gson.Gson;
import com.calvitro.mobile.lib.commerce.Configuration;
import com.calvitro.mobile.lib.commerce.R;
import com.calvitro.mobile.lib.commerce.data.EmptyResponse;
import com.calvitro.mobile.lib.commerce.data.UserInformation;
import com.calvitro.mobile.lib.commerce.data.company.CustomerRuleSet;
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.order.Cart;
import com.calvitro.mobile.lib.commerce.data.order.DeliveryForm;
import com.calvitro.mobile.lib.commerce.data.order.DeliveryModeList;
import com.calvitro.mobile.lib.commerce.data.order.Order;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryList;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;
import com.calvitro.mobile.lib.commerce.data.voucher.Voucher;
import com.calvitro.mobile.lib.commerce.extensions.Extensions;
import eu.galdarex.bgrouplibrary.data.helper.SecurityHelper;
import com.calvitro.mobile.lib.commerce.helper.UrlHelper;
import com.calvitro.mobile.lib.commerce.query.IQueryLogin;
import com.calvitro.mobile.lib.commerce.query.QueryAddress;
import com.calvitro.mobile.lib.commerce.query.QueryApproveOrder;
import com.calvitro.mobile.lib.commerce.query.QueryCCLogin;
import com.calvitro.mobile.lib.commerce.query.QueryLogin;
import com.calvitro.mobile.lib.commerce.query.QueryOrder;
import com.calvitro.mobile.lib.commerce.query.QueryOrders;
import com.calvitro.mobile.lib.commerce.query.QueryPlaceOrder;
import com.calvitro.mobile.lib.commerce.query.QueryVoucher;
import com.calvitro.mobile.lib.commerce.query.SpecificCart;
import com.calvitro.mobile.lib.commerce.query.SpecificUser;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import com.calvitro.mobile.lib.commerce.utils.MapUtils;
import com.calvitro.mobile.lib.http.PersistenceHelper;
import com.calvitro.mobile.lib.http.converter.DataConverter;
import com.calvitro.mobile.lib.http.converter.DataConverter.Helper;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.listener.OnRequestListener;
import com.calvitro.mobile.lib.http.manager.HttpService;
import com.calvitro.mobile.lib.http.manager.volley.VolleyPersistenceManager;
import com.calvitro.mobile.lib.http.response.ResponseCallback;
import com.calvitro.mobile.lib.http.utils.ServerError;

import eu.galdarex.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * OCC implementation of the service helper
 *
 */
public class OCCServiceHelper implements ContentServiceHelper {

    private static final String TAG = OCCServiceHelper.class.getName();

    /**
     * Returns the department last passed to setDepartment; most cart and order URLs append it
     * through UrlHelper.appendDepartmentId.
     */
    public Department getMCurrentDepartment() {
        return mCurrentDepartment;
    }

    public static final String BROADCAST_CALL = "BROADCAST_CALL";
    public static final String BROADCAST_ERROR = "BROADCAST_ERROR";
    public static final String BROADCAST_ERROR_DIALOG = "BROADCAST_ERROR_DIALOG";
    /**
     * Request id passed to HttpService.executeSync when refreshToken posts to the token endpoint.
     */
    protected static final String REQUEST_ID_REFRESH_TOKEN = "REQUEST_ID_REFRESH_TOKEN";
    //SharedPreferences keys
    private static final String USER_ID = "USER_ID";
    /**
     * Secure-preference key for the refresh token; saveUserInformation writes it, the constructor
     * reads it back, and deleteUserInformation removes it together with USER_ID.
     */
    private static final String TOKEN_REFRESH = "TOKEN_REFRESH";
    /**
     * Key in the default (not encrypted) preferences, so logout's clear() removes it as well.
     */
    private static final String CATALOG_LAST_SYNC_DATE = "CATALOG_LAST_SYNC_DATE";
    /**
     * Used only by the constructor to parse the stored cost center JSON.
     */
    private final Gson GSON = new Gson();
    protected Context mContext;
    protected Configuration mConfiguration;
    protected PersistenceHelper mPersistenceHelper;
    protected DataConverter mDataConverter;
    /**
     * The current session. The interceptor reads it from network threads, saveUserInformation
     * replaces the whole object, and deleteUserInformation resets it in place.
     */
    private UserInformation mUserInformation;
    /**
     * Set by the constructor to the package name, a space and the version code; a package app.demo
     * with version code 7 gives "app.demo 7". The interceptor sends it as the user agent, and it
     * stays null if the package lookup throws.
     */
    private String version;
    AccountManager manager;
    /**
     * True only when the stored COST_CENTER_MANAGEMENT JSON parses to an object whose isActive()
     * is true; it is read once, at construction.
     */
    protected boolean isCostCenterManagementActive = false;
    /**
     * Appended to URLs as the department; null is stored as is by setDepartment.
     */
    protected Department mCurrentDepartment;

    /**
     * Constructor for the service helper
     *
     * @param context           Context (used for persistence)
     * @param configuration     Parameters for the service (/!\ needs parameters like the instance address and the catalog id)
     * @param dataConverter     Converter for the data (used for persistence)
     * @param enablePersistence Is the offline persistence activated
     */
    public OCCServiceHelper(Context context, Configuration configuration, DataConverter dataConverter, boolean enablePersistence) {
        // get version of application
        PackageInfo pi = null;
        // The package lookup fills version; a NameNotFoundException is only printed, and
        // construction goes on.
        try {
            String packageName = context.getPackageName();
            pi = context.getPackageManager().getPackageInfo(packageName, 0);
            version = packageName + " " + pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = pi.versionName;
        // The interceptor field is already set here because Java runs field initializers before
        // the constructor body, so the client HttpService builds routes its requests through that
        // interceptor.
        HttpService.initialize(dataConverter, interceptor);
        // The persistence manager gets the same client that HttpService.initialize has just set
        // up.
        VolleyPersistenceManager persistenceManager = new VolleyPersistenceManager(context, HttpService.getHttpClient());

        if (context == null || configuration == null || dataConverter == null) {
            throw new IllegalArgumentException("Some parameters are missing with your request, please check the documentation");
        }

        //Properties
        mContext = context;
        mConfiguration = configuration;
        mDataConverter = dataConverter;
        // enablePersistence is held only by the persistence helper; this class does not read it
        // again.
        mPersistenceHelper = new PersistenceHelper(context, persistenceManager, dataConverter, enablePersistence);

        SharedPreferences sharedPreferences = getSharedPreferences();

        // Only the user id and the refresh token are restored, and they are the two values
        // saveUserInformation writes to secure storage; an empty string stands in when nothing is
        // stored.
        mUserInformation = new UserInformation(
                SecurityHelper.INSTANCE.getStringFromSecureSharedPreferences(USER_ID, ""),
                SecurityHelper.INSTANCE.getStringFromSecureSharedPreferences(TOKEN_REFRESH, ""));

        manager = AccountManager.get(mContext);

        // A fresh install or a state after logout leaves the id blank, so it becomes the anonymous
        // id and getDefaultUserId always has a value for URL paths.
        if (StringUtils.isBlank(getUserInformation().getUserId())) {
            getUserInformation().setUserId(SpecificUser.UserId.ANONYMOUS.getValue());
        }
        //check if cost center module is active
        CostCenterManagement mCostCenterManagement = GSON.fromJson(getSharedPreferences().getString("COST_CENTER_MANAGEMENT", null), CostCenterManagement.class);
        isCostCenterManagementActive = (mCostCenterManagement != null && mCostCenterManagement.isActive()) ? true : false;
    }

    /**
     * Protected so that subclasses and the interceptor work on the same session object.
     */
    protected UserInformation getUserInformation() {
        return mUserInformation;
    }

    /**
     * Called only from saveUserInformation, which then stamps and persists the new object.
     */
    private void setUserInformation(UserInformation mUserInformation) {
        this.mUserInformation = mUserInformation;
    }

    /**
     * Control headers that callers attach (see createHeaders) to steer the interceptor; it removes
     * both before the request is sent, so the server never receives them.
     */
    protected static final String CONTROL_HEADER_AUTH_TYPE = "CONTROL-AUTH-TYPE";
    /**
     * This exact value of the auth-type header makes the interceptor use its temporary anonymous
     * session instead of the user's.
     */
    protected static final String CONTROL_HEADER_AUTH_TYPE_TEMP = "TEMP";
    /**
     * A request carrying this header is sent with that token and is kept out of the refresh logic.
     */
    protected static final String CONTROL_HEADER_CUSTOM_TOKEN = "CONTROL-CUSTOM-TOKEN";

    /**
     * Runs on each call of the shared HttpService client: it picks a token, sends the request, and
     * on a 401 refreshes and retries once.
     */
    private Interceptor interceptor = new Interceptor() {

        // A separate anonymous session for TEMP requests, so a call such as getSalesCompany never
        // uses or replaces the signed-in user's tokens; a successful refresh replaces it.
        private UserInformation mTempUser = new UserInformation(SpecificUser.UserId.ANONYMOUS.getValue(), null);

        // Every lookup goes through here, so each step of one intercept call reads the same kind
        // of session.
        private UserInformation getInterceptorUserInformation(boolean temporaryAuth) {
            return temporaryAuth ? mTempUser : getUserInformation();
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Any other value of the header, or no header at all, selects the user session.
            boolean temporaryAuth = CONTROL_HEADER_AUTH_TYPE_TEMP.equals(request.header(CONTROL_HEADER_AUTH_TYPE));
            String customToken = request.header(CONTROL_HEADER_CUSTOM_TOKEN);

            // Builds a copy of the request without the two control headers; the later checks read
            // newRequest, while the control values were read from the original.
            Request newRequest = request
                    .newBuilder()
                    .headers(request
                            .headers()
                            .newBuilder()
                            .removeAll(CONTROL_HEADER_AUTH_TYPE)
                            .removeAll(CONTROL_HEADER_CUSTOM_TOKEN)
                            .build())
                    .build();

            Request.Builder authRequestBuilder = newRequest.newBuilder();
            // A custom token wins over the session token. When the chosen token is blank no
            // Authorization header is added, and the server's 401 then leads to the refresh path.
            String accessToken = customToken != null ? customToken : getInterceptorUserInformation(temporaryAuth).getSecureAccessToken();
            if (StringUtils.isNotBlank(accessToken)) {
                HttpService.setAuthHeader(authRequestBuilder, accessToken);
            }

            //pass app version
            HttpService.setUserAgent(authRequestBuilder, version);
            // The first attempt, sent with the token chosen above.
            Response response = chain.proceed(authRequestBuilder.build());

            //custom tokens should not be involved in refreshing mechanism
            if (customToken != null) {
                // With a custom token the response is returned as is, even a 401, and no session
                // is touched.
                return response;
            }

            // requests carrying a refresh_token header are not retried
            if (StringUtils.isBlank(newRequest.header("refresh_token"))) {
                //on an "unauthorized" response, try to refresh
                if (response.code() == 401) {
                    // The 401 response is discarded because a second response is returned, so its
                    // body is released before the retry.
                    response.close();
                    // Locks on the client that all requests share, so when several requests fail
                    // at once only one of them refreshes and the others wait and then retry.
                    synchronized (HttpService.getHttpClient()) {
                        String refreshToken = getInterceptorUserInformation(temporaryAuth).getSecureRefreshToken();
                        String cartId = getInterceptorUserInformation(temporaryAuth).getCartId();

                        //another thread has refreshed the token, we can simply re-try the request with the new token
                        if (accessToken != null && !accessToken.equals(getInterceptorUserInformation(temporaryAuth).getSecureAccessToken())) {
                            //try again and return response
                        }
                        //we are first: refresh the token then re-try
                        else {
                            // Reached when this request's token is still the current one, or when
                            // no token was sent. Marking the session invalid forces refreshToken
                            // past its early return, which would otherwise skip the network call
                            // for a token that has not yet expired.
                            getInterceptorUserInformation(temporaryAuth).setTokenInvalid(true);
                            // Returns null when the server refuses the refresh. It throws
                            // IOException when the call itself fails, and that exception ends this
                            // intercept call.
                            UserInformation newUserInfo = refreshToken(refreshToken, getInterceptorUserInformation(temporaryAuth));
                            // The temporary user is replaced only when the refresh returned a
                            // result, and never triggers a logout.
                            if (temporaryAuth) {
                                //only the temporary user is replaced
                                if (newUserInfo != null) {
                                    // For a temporary session a refusal keeps the old temp user,
                                    // and there is no logout or broadcast.
                                    mTempUser = newUserInfo;
                                }
                            } else {
                                //save the new user information if the token is valid, else logout
                                if (newUserInfo != null && !newUserInfo.isTokenInvalid()) {
                                    // A successful refresh keeps the cart id and the current user
                                    // id, then persists the new refresh token.
                                    newUserInfo.setCartId(cartId);
                                    saveUserInformation(newUserInfo, getInterceptorUserInformation(false).getUserId());
                                } else {
                                    // A refused refresh, or a result still marked invalid, ends
                                    // the user session: preferences and tokens are cleared and
                                    // pending requests are cancelled before the status broadcast.
                                    logout();
                                    // Tells listeners that the user is logged out because no valid
                                    // token was left (NO_TOKEN set to true).
                                    Intent intent = new Intent("BROADCAST_LOG_STATUS_CHANGED").putExtra("USER_LOGGED_IN", false).putExtra("NO_TOKEN", true);
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                }
                            }
                        }

                        // Clears the invalid flag of the user session that is current after the
                        // branch above: the new object after a save, or the reset object after
                        // logout.
                        if (!temporaryAuth) {
                            getInterceptorUserInformation(temporaryAuth).setTokenInvalid(false);
                        }
                        //retry request with new authorization header
                        HttpService.setAuthHeader(authRequestBuilder, getInterceptorUserInformation(temporaryAuth).getSecureAccessToken());
                        // A second 401 is returned to the caller as it is; the refresh path runs
                        // at most once per request.
                        return chain.proceed(authRequestBuilder.build());
                    } // end of synchronized
                }
            }
            // Responses other than 401, and requests that carry a refresh_token header, pass
            // through unchanged.
            return response;
        }
    };

    /** EXECUTION METHODS **/

    public void setDepartment(Department department) {
        // Logs the change; null is allowed and is logged as [null].
        StringBuilder builder = new StringBuilder();
        builder.append("department set: ");
        if (department != null) {
            builder.append(department.toString());
        } else {
            builder.append("[null]");
        }
        Logger.d(TAG, builder.toString());
        mCurrentDepartment = department;
    }

    /**
     * Request to get new tokens from the current refresh token
     *
     * @param refreshToken The refresh token attached to the current token
     * @return New tokens from the server, null when the server refuses the refresh token
     * @throws IOException when the server can't be reached, fails or its answer can't be read
     */
    private synchronized UserInformation refreshToken(String refreshToken, UserInformation userInfo) throws IOException {
        // The early return at the end is taken only for a session that is present, not expired and
        // not flagged invalid. The interceptor sets the flag just before calling, so from there
        // the refresh is always attempted.
        if (userInfo == null || userInfo.isTokenExpired() || userInfo.isTokenInvalid()) {
            Logger.d(TAG, "refreshing OAuth Token");
            Map<String, Object> mapParameter = new HashMap<>();

            //build the request depending if the user is anonymous or not
            if (userInfo == null || userInfo.isAnonymous()) {
                mapParameter.put("client_id", "mobile_android");
                mapParameter.put("client_secret", "secret");
                mapParameter.put("grant_type", "client_credentials");
            } else {
                // The cast selects the QueryLogin overload, which leaves username and password out
                // for a null query.
                mapParameter = buildLoginParameters((QueryLogin) null, "mobile_android", "refresh_token");
            }

            try {
                // refresh_token is added for both grants; it is null when nothing was stored.
                mapParameter.put("refresh_token", refreshToken);
                String url = UrlHelper.getWebserviceTokenUrl(mContext, mConfiguration);
                // A synchronous POST on the interceptor's thread; the parsed body becomes the new
                // session object.
                return HttpService.executeSync(UserInformation.class, url, mapParameter, null, "POST", REQUEST_ID_REFRESH_TOKEN);
            } catch (Exception e) {
                // Only the server's refusal (a client error status) fails the refresh; any other
                // failure fails the call and keeps the session.
                if (e.getCause() instanceof ClientError || e.getCause() instanceof AuthFailureError) {
                    // The caller takes null as a refusal: the interceptor logs out a user session,
                    // or keeps the old temporary one.
                    return null;
                }
                // Interceptor.intercept may throw only IOException, so other exceptions are
                // wrapped, and IOExceptions are rethrown unchanged.
                throw e instanceof IOException ? (IOException) e : new IOException(e);
            }
        }
        return null;
    }

    /**
     * Returns false without contacting the server, so the receiver is never called.
     */
    @Override
    public boolean deleteCartVoucher(ResponseReceiver<EmptyResponse> receiver, String requestId, String voucherCode, Voucher body, boolean useCache, OnRequestListener requestListener) {
        // not implemented
        return false;
    }

    /**
     * Request for authentication and fill {@link OCCServiceHelper#mUserInformation} with the response data
     *
     * @param responseReceiver the receiver for the response
     * @param queryLogin       the query that is used for the request
     * @return Return a boolean which indicates if the request was sent or not
     */
    @Override
    public boolean authenticate(ResponseReceiver<EmptyResponse> responseReceiver, String requestId, final IQueryLogin queryLogin, boolean synchronous, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        // Two login kinds are handled: QueryLogin posts a password grant to the token URL, and
        // QueryCCLogin posts to the catalog's cc-login path. Any other query returns false and
        // sends nothing.
        ResponseCallback<UserInformation, ServerError> callback;
        Map<String, Object> mapParameter;
        boolean isQueryLogin = queryLogin instanceof QueryLogin;
        String url;
        if (queryLogin instanceof QueryLogin) {
            QueryLogin mQueryLogin = (QueryLogin)queryLogin;
            // A new query is built so the caller's object is left unchanged; only the username may
            // differ from the original.
            QueryLogin clearUsernameQueryLogin = new QueryLogin();
            clearUsernameQueryLogin.setPassword(mQueryLogin.getPassword());

            if(!TextUtils.isEmpty(mQueryLogin.getCustomerId())) {
                // With a customer id the username becomes a small JSON object. Customer id C1 and
                // email a@b give {"customerId": "C1", "email": "a@b"}, and escapeJson escapes
                // quotes and backslashes in both values so they cannot break the JSON.
                clearUsernameQueryLogin.setUsername("{\"customerId\": \"" + StringEscapeUtils.escapeJson(mQueryLogin.getCustomerId()) + "\", \"email\": \"" + StringEscapeUtils.escapeJson(mQueryLogin.getUsername()) + "\"}");
            } else {
                clearUsernameQueryLogin.setUsername(mQueryLogin.getUsername());
            }
            mapParameter = buildLoginParameters(clearUsernameQueryLogin, "mobile_android", "password");
        } else if (queryLogin instanceof QueryCCLogin) {
            // The cast selects the QueryCCLogin overload, which sends email, employee and customer
            // fields and writes the client id under "clientId" rather than "client_id".
            mapParameter = buildLoginParameters((QueryCCLogin) queryLogin, "mobile_android", "password");
        } else {
            //not implemented
            return false;
        }
        callback = new ResponseCallback<UserInformation, ServerError>() {
            @Override
            public void onResponse(com.calvitro.mobile.lib.http.response.Response<UserInformation> response) {
                // The cart id of the session being replaced is copied to the new one, so an
                // anonymous cart is still known after login, which mergeCart relies on.
                final UserInformation body = response.getData();
                body.setCartId(getUserInformation().getCartId());
                // The stored user id becomes the query's email, and getDefaultUserId then puts
                // that value in URL paths.
                saveUserInformation(body, queryLogin.getEmail());
                // The receiver gets only an EmptyResponse; the tokens stay inside this class.
                responseReceiver.onResponse(com.calvitro.mobile.lib.http.response.Response.<EmptyResponse>createResponse(new EmptyResponse(), requestId, true));
            }

            @Override
            public void onError(com.calvitro.mobile.lib.http.response.Response<ServerError> response) {
                if (responseReceiver != null) {
                    // The receiver's error type is ErrorList, so the single server error is
                    // wrapped in a list of one element.
                    ErrorList errorList = new ErrorList() {{
                        setErrors(new ArrayList<com.calvitro.mobile.lib.http.error.Error>(){{
                            add((com.calvitro.mobile.lib.http.error.Error) response.getData());
                        }});
                    }};
                    responseReceiver.onError(com.calvitro.mobile.lib.http.response.Response.<ErrorList>createResponse(errorList, requestId, true));
                    }
                }

            @Override
            public void onErrorList(com.calvitro.mobile.lib.http.response.Response<ErrorList> response) {
                // Error lists from the server are forwarded unchanged when there is a receiver.
                if (responseReceiver != null) {
                    responseReceiver.onErrorList(response);
                }
            }
        };
        // QueryLogin goes to the token URL and QueryCCLogin to the catalog cc-login path;
        // isQueryLogin was computed before the branches.
        if(isQueryLogin) {
            url = UrlHelper.getWebserviceTokenUrl(mContext, mConfiguration);
        } else {
            url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.path_cc_login);
        }
        // On failure the body is read as ServerError, which is why onError above wraps it itself.
        Helper<UserInformation, ServerError> dataConverter = DataConverter.Helper.build(UserInformation.class, ServerError.class);
        // Login responses are never cached, and no views or cache request id are passed on.
        boolean useCache = Boolean.FALSE;
        String cacheRequestId = null;
        String contentUrl = url;
        Map<String, String> headers = null;
        boolean offlineData = false; String method = "POST";

        return execute(callback, dataConverter, useCache, cacheRequestId, contentUrl, mapParameter, headers, offlineData, method, null, onRequestListener);
    }

    /**
     * Request for logging out from the current instance
     *
     * @return Return a boolean which indicates if the request was sent or not
     */
    @Override
    public boolean logout() {
        // Runs synchronously with no server call and always returns true.
        boolean returnValue = true;
        Logger.i(TAG, "Logging out");

        SharedPreferences sharedPreferences = getSharedPreferences();
        // clear() removes every key in the default preferences, including the catalog sync date
        // and the stored cost center settings.
        sharedPreferences.edit().clear().apply();
        // Resets the session object in place and removes the user id and refresh token from secure
        // storage.
        deleteUserInformation();
        // Cancels pending requests that were queued with the old session.
        cancelAll();
        return returnValue;
    }

    /**
     * Request for getting user profil from the current instance
     *
     * @param userRoleResponseReceiver the receiver for the response
     * @param requestId                the request id for this request
     * @param specificUser             the query that is used for the request
     * @param synchronous              Do the caller wait for the request to end
     * @return Return a boolean which indicates if the request was sent or not
     */
    @Override
    public boolean getUserProfile(ResponseReceiver<User> userRoleResponseReceiver, ResponseReceiver<CostCenterManagement> costCenterManagementResponseReceiver, String requestId, SpecificUser specificUser, boolean synchronous, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        ResponseCallback<User, ErrorList> callback;

        // A ResponseReceiver can stand in directly as the callback, since it is a ResponseCallback
        // with the same type arguments.
        callback = userRoleResponseReceiver;

        // Uses the id given in specificUser when it is not blank, else the session's user id.
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.path_user, getDefaultUserId(specificUser));

        Helper<User, ErrorList> dataConverter = DataConverter.Helper.build(User.class, ErrorList.class, null);

        // As in most methods here, the synchronous flag is passed on as the cache switch for
        // execute.
        boolean useCache = synchronous;
        String cacheRequestId = requestId;
        String contentUrl = url;
        Map<String, String> headers = null;
        Map<String, Object> mapParameter = null;
        boolean offlineData = true;
        String method = "GET";

        return execute(callback, dataConverter, useCache, cacheRequestId, contentUrl, mapParameter, headers, offlineData, method, viewsToDisable, onRequestListener);
    }

    /**
     * Request for getting a cart object from the current instance
     *
     * @param responseReceiver the receiver for the response
     * @param requestId        the request id for this request
     * @param specificCart     the query that is used for the request
     * @param synchronous      Do the caller wait for the request to end
     * @return Return a boolean which indicates if the request was sent or not
     */
    @Override
    public boolean getCart(ResponseReceiver<Cart> responseReceiver, String requestId, SpecificCart specificCart, boolean synchronous, List<View> viewsToDisable, OnRequestListener onRequestListener, boolean reducedCart) {
        // Delegates to getCartDefault; synchronous becomes useCache there, and requestId is not
        // passed on.
        return getCartDefault(responseReceiver, specificCart, synchronous, onRequestListener, reducedCart);
    }

    //update cart delivery address
    @Deprecated
    @Override
    public boolean updateCartDeliveryAddress(final ResponseReceiver<EmptyResponse> responseReceiver, final String requestId, final QueryAddress queryAddress, SpecificCart specificCart, boolean synchronous, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        ResponseCallback<EmptyResponse, ErrorList> callback;

        callback = responseReceiver;

        // With no query the address id in the path is an empty string.
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.path_cart_delivery_address, getDefaultUserId(specificCart), getDefaultCartId(specificCart), queryAddress != null ? queryAddress.getAddressId() : "");

        Helper<EmptyResponse, ErrorList> dataConverter = DataConverter.Helper.build(EmptyResponse.class, ErrorList.class, null);

        boolean useCache = synchronous;
        final String cacheRequestId = requestId;
        String contentUrl = url;
        Map<String, String> headers = null;
        // The address fields become the request parameters of the PUT.
        Map mapParameter = MapUtils.toMap(queryAddress);
        boolean offlineData = true;
        String method = "PUT";

        return execute(callback, dataConverter, useCache, cacheRequestId, contentUrl, mapParameter, headers, offlineData, method, viewsToDisable, onRequestListener);
    }

    //update cart delivery mode data
    @Deprecated
    @Override
    public boolean updatedDeliveryModeData(final ResponseReceiver<EmptyResponse> responseReceiver, final DeliveryForm deliveryForm, OnRequestListener listener){
        ResponseCallback<EmptyResponse, ErrorList> callback;
        callback = responseReceiver;
        // deliveryForm is dereferenced here, so it must not be null; the user and cart come from
        // the session defaults.
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.path_cart_delivery_mode_data, getDefaultUserId(null), getDefaultCartId(null), deliveryForm.getExtraExpress());

        Helper<EmptyResponse, ErrorList> dataConverter = DataConverter.Helper.build(EmptyResponse.class, ErrorList.class, null);

        boolean useCache = false;
        String cacheRequestId = null;
        String contentUrl = url;
        Gson gson = new Gson();
        // The whole form is serialized to JSON and passed as a single map entry whose key is the
        // content type string.
        Map<String, String> mapParameter = MapUtils.createSingleElementMap("application/json", gson.toJson(deliveryForm)) ;
        Map<String, String> headers = null;
        boolean offlineData = true;
        String method = "POST";
        List<View> viewsToDisable = null;
        return execute(callback, dataConverter, useCache, cacheRequestId, contentUrl, mapParameter, headers, offlineData, method, viewsToDisable, listener);
    }

    @Override
    public boolean getCartDeliveryModes(ResponseReceiver<DeliveryModeList> responseReceiver, String requestId, SpecificCart specificCart, boolean synchronous, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        ResponseCallback<DeliveryModeList, ErrorList> callback;

        callback = responseReceiver;

        // Delivery modes are read for the cart that getDefaultCartId resolves.
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.path_cart_delivery_modes, getDefaultUserId(specificCart), getDefaultCartId(specificCart));

        Helper<DeliveryModeList, ErrorList> dataConverter = DataConverter.Helper.build(DeliveryModeList.class, ErrorList.class, null);
        boolean useCache = synchronous;
        String cacheRequestId = requestId;
        String contentUrl = url;
        Map<String, String> headers = null;
        Map<String, Object> mapParameter = null;
        boolean offlineData = true;
        String method = "GET";

        return execute(callback, dataConverter, useCache, cacheRequestId, contentUrl, mapParameter, headers, offlineData, method, viewsToDisable, onRequestListener);
    }

    @Override
    public boolean setDeliveryPredictData(ResponseReceiver<EmptyResponse> responseReceiver, String requestId, String predictAddressId, boolean synchronous) {
        ResponseCallback<EmptyResponse, ErrorList> callback;

        callback = responseReceiver;

        // requestId is placed in the URL path and not used as a cache id. A null or single-space
        // address id becomes "", other values are trimmed, so "  A12 " gives "A12".
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.path_cart_delivery_predict_address, getDefaultUserId(null), requestId, predictAddressId != null && !predictAddressId.equals(" ") ? predictAddressId.trim() : "", synchronous);
        url = UrlHelper.appendDepartmentId(url, mCurrentDepartment);
        Helper<EmptyResponse, ErrorList> dataConverter = DataConverter.Helper.build(EmptyResponse.class, ErrorList.class, null);

        boolean useCache = false;
        String cacheRequestId = null;
        String contentUrl = url;
        Map<String, String> headers = null;
        Map<String, Object> mapParameter = null;
        boolean offlineData = true;
        String method = "POST";

        // Sent with no views and no request listener, so only the receiver hears the result.
        return execute(callback, dataConverter, useCache, cacheRequestId, contentUrl, mapParameter, headers, offlineData, method, null, null);
    }

    @Override
	public boolean setCartVoucher(ResponseReceiver<EmptyResponse> responseReceiver, String requestId, QueryVoucher queryVoucher, String returnSalesOrderCode, SpecificCart specificCart, boolean synchronous, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        ResponseCallback<EmptyResponse, ErrorList> callback;

        callback = responseReceiver;

        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.path_cart_vouchers, getDefaultUserId(specificCart), getDefaultCartId(specificCart));
        // A return sales order code is appended to the URL along with the department.
        url = UrlHelper.appendDepartmentId(url, mCurrentDepartment, returnSalesOrderCode);
        Map<String, String> headers = null;
        // With that code the server also receives the isReleaseOfCart header; without it no custom
        // headers are sent.
        if(returnSalesOrderCode != null) {
            headers = new HashMap<>();
            headers.put("isReleaseOfCart", "true");
        }
        Helper<EmptyResponse, ErrorList> dataConverter = DataConverter.Helper.build(EmptyResponse.class, ErrorList.class, null);

        boolean useCache = synchronous;
        String cacheRequestId = requestId;
        String contentUrl = url;
        Map mapParameter = MapUtils.toMap(queryVoucher);
        boolean offlineData = true;
        String method = "POST";

        return execute(callback, dataConverter, useCache, cacheRequestId, contentUrl, mapParameter, headers, offlineData, method, viewsToDisable, onRequestListener);
	}

    @Override
    public boolean placeOrder(ResponseReceiver<Order> responseReceiver, String requestId, QueryPlaceOrder queryPlaceOrder, SpecificCart specificCart, boolean synchronous, List<View> viewsToDisable, OnRequestListener onRequestListener, User userRole) {
        ResponseCallback<Order, ErrorList> callback;
        // The caller's receiver is kept final so the wrapper below can forward to it.
        final ResponseReceiver<Order> finalResponseReceiver = responseReceiver;

        final Map mapParameter;
        if (queryPlaceOrder != null) {
            mapParameter = MapUtils.toMap(queryPlaceOrder);
        } else {
            mapParameter = new HashMap<>();
        }

        // Always adds the resolved cart id, overwriting any cartId key that the query map carried.
        mapParameter.put("cartId", getDefaultCartId(specificCart));

        // Wraps the receiver so that a placed order clears the session's cart id; getDefaultCartId
        // then falls back to the current-cart alias.
        responseReceiver = new ResponseReceiver<Order>() {
            @Override
            public void onResponse(com.calvitro.mobile.lib.http.response.Response<Order> response) {
                getUserInformation().setCartId(null);
                finalResponseReceiver.onResponse(response);
            }

            @Override
            public void onError(com.calvitro.mobile.lib.http.response.Response<ErrorList> response) {
                finalResponseReceiver.onError(response);
            }
        };
        callback = responseReceiver;
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.path_orders, getDefaultUserId(specificCart));
        //without a selected department, the unit of the user is used
        String departmentId = mCurrentDepartment != null ? mCurrentDepartment.getUid() : userRole != null ? userRole.getUnit().getUid() : null;
        // Here a plain id string is passed, unlike the other calls, which pass the Department
        // object.
        url = UrlHelper.appendDepartmentId(url, departmentId);

        Helper<Order, ErrorList> dataConverter = DataConverter.Helper.build(Order.class, ErrorList.class, null);

        boolean useCache = synchronous;
        String cacheRequestId = requestId;
        String contentUrl = url;
        Map<String, String> headers = null;
        boolean offlineData = true;
        String method = "POST";

        return execute(callback, dataConverter, useCache, cacheRequestId, contentUrl, mapParameter, headers, offlineData, method, viewsToDisable, onRequestListener);
    }

    @Override
    public boolean getOrder(ResponseReceiver<OrderHistoryDetail> responseReceiver, String requestId, QueryOrder queryOrder, SpecificUser specificUser, boolean synchronous, List<View> viewsToDisable, OnRequestListener onRequestListener, boolean ignoreCache) {
        ResponseCallback<OrderHistoryDetail, ErrorList> callback;
        // Throws before any URL is built when the query or its code is missing or blank.
        if (queryOrder == null || StringUtils.isBlank(queryOrder.getCode())) {
            throw new IllegalArgumentException("The code parameter is missing from the query");
        }

        callback = responseReceiver;

        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.path_order, getDefaultUserId(specificUser), queryOrder.getCode());
        url = UrlHelper.appendDepartmentId(url, mCurrentDepartment);
        if (ignoreCache) {
            // Adds a parameter with a random value, so the URL is unique and earlier cached
            // answers do not match it.
            url = Extensions.appendParameterWithAmpersandAndRandomNumberAsValue(url, "noHybrisCache");
        }

        Helper<OrderHistoryDetail, ErrorList> dataConverter = DataConverter.Helper.build(OrderHistoryDetail.class, ErrorList.class, null);

        boolean useCache = synchronous;
        String cacheRequestId = requestId;
        String contentUrl = url;
        Map<String, String> headers = null;
        Map<String, Object> mapParameter = null;
        boolean offlineData = true;
        String method = "GET";

        return execute(callback, dataConverter, useCache, cacheRequestId, contentUrl, mapParameter, headers, offlineData, method, viewsToDisable, onRequestListener);
    }

    @Override
    public boolean getOrders(ResponseReceiver<OrderHistoryList> responseReceiver, String requestId, QueryOrders queryOrders, SpecificUser specificUser, boolean synchronous, List<View> viewsToDisable, Department mCurrentDepartment, OnRequestListener onRequestListener) {
        ResponseCallback<OrderHistoryList, ErrorList> callback;

        callback = responseReceiver;

        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.path_orders, getDefaultUserId(specificUser));
        url = UrlHelper.appendDepartmentId(url, mCurrentDepartment);

        Helper<OrderHistoryList, ErrorList> dataConverter = DataConverter.Helper.build(OrderHistoryList.class, ErrorList.class);

        boolean useCache = synchronous;
        String cacheRequestId = requestId;
        String contentUrl = url;
        // Query fields such as paging become the GET parameters.
        Map mapParameter = MapUtils.toMap(queryOrders);
        Map<String, String> headers = null;
        boolean offlineData = true;
        String method = "GET";

        return execute(callback, dataConverter, useCache, cacheRequestId, contentUrl, mapParameter, headers, offlineData, method, viewsToDisable, onRequestListener);
    }

    @Override
    public boolean approveOrder(ResponseReceiver<Void> responseReceiver, String requestId, QueryApproveOrder queryOrder, SpecificUser specificUser, boolean synchronous, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        ResponseCallback<Void, ErrorList> callback;
        // Same check as getOrder: a null query or blank code throws IllegalArgumentException.
        if (queryOrder == null || StringUtils.isBlank(queryOrder.getCode())) {
            throw new IllegalArgumentException("The code parameter is missing from the query");
        }
        callback = responseReceiver;

        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.path_order_approve, getDefaultUserId(specificUser));
        url = UrlHelper.appendDepartmentId(url, mCurrentDepartment);
        Helper<Void, ErrorList> dataConverter = DataConverter.Helper.build(Void.class, ErrorList.class, null);

        boolean useCache = synchronous;
        String cacheRequestId = requestId;
        String contentUrl = url;
        // The approval query's fields are posted as parameters.
        Map mapParameter = MapUtils.toMap(queryOrder);
        Map<String, String> headers = null;
        boolean offlineData = true;
        String method = "POST";

        return execute(callback, dataConverter, useCache, cacheRequestId, contentUrl, mapParameter, headers, offlineData, method, viewsToDisable, onRequestListener);
    }

    /**
     * Request for getting the sales company
     *
     * @param responseReceiver the receiver for the response
     * @param synchronous      Do the caller wait for the request to end
     * @return Return a boolean which indicates if the request was sent or not
     */
    @Override
    public boolean getSalesCompany(ResponseReceiver<SalesCompany> responseReceiver, boolean synchronous, OnRequestListener onRequestListener) {
        ResponseCallback<SalesCompany, ErrorList> callback;

        callback = responseReceiver;

        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.path_sales_company);
        // The TEMP auth type makes the interceptor use its temporary anonymous session, so this
        // call works before login and does not touch the user's tokens.
        Map<String, String> headers = createHeaders("TEMP", null);

        Helper<SalesCompany, ErrorList> dataConverter = DataConverter.Helper.build(SalesCompany.class, ErrorList.class, null);

        boolean useCache = synchronous;
        // No cache request id, so the answer is not stored under any id.
        String cacheRequestId = null;
        String contentUrl = url;
        Map<String, Object> mapParameter = null;
        boolean offlineData = true;
        String method = "GET";
        List<View> viewsToDisable = null;

        return execute(callback, dataConverter, useCache, cacheRequestId, contentUrl, mapParameter, headers, offlineData, method, viewsToDisable, onRequestListener);
    }

    /**
     * Request for getting the customer ruleset
     *
     * @param responseReceiver the receiver for the response
     * @param synchronous      Do the caller wait for the request to end
     * @return Return a boolean which indicates if the request was sent or not
     */
    @Override
    public boolean getCustomerRuleSet(ResponseReceiver<CustomerRuleSet> responseReceiver, boolean synchronous, OnRequestListener onRequestListener){
        ResponseCallback<CustomerRuleSet, ErrorList> callback;

        callback = responseReceiver;

        // Unlike getSalesCompany, no TEMP header is sent, so this call uses the user session's
        // token.
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.path_b2b_ruleset);

        Helper<CustomerRuleSet, ErrorList> dataConverter = DataConverter.Helper.build(CustomerRuleSet.class, ErrorList.class, null);

        boolean useCache = synchronous;
        String cacheRequestId = null;
        String contentUrl = url;
        Map<String, String> headers = null;
        Map<String, Object> mapParameter = null;
        boolean offlineData = true;
        String method = "GET";

        return execute(callback, dataConverter, useCache, cacheRequestId, contentUrl, mapParameter, headers, offlineData, method, null, onRequestListener);
    }

    /** ADDITIONAL TOOLS **/

    /**
     * Cancel the request(s) identified by requestId in the persistence manager
     *
     * @param requestId Identification for the request to be cancelled
     */
    @Override
    public void cancel(String requestId) {
        // Delegates to the persistence helper, which holds all queued requests.
        mPersistenceHelper.cancel(requestId);
    }

    @Override
    public void cancelAll() {
        // logout also calls this to drop pending requests.
        mPersistenceHelper.cancelAll();
    }

    @Override
    public DataConverter getDataConverter() {
        return mDataConverter;
    }

    @Override
    public Configuration getConfiguration() {
        return mConfiguration;
    }

    /**
     * Save the latest catalog sync date
     *
     * @param millisecond which is milliseconds since January 1, 1970, 00:00:00 GMT
     */
    @Override
    public void saveCatalogLastSyncDate(long millisecond) {
        // Written to the default preferences, so logout's clear() removes it.
        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong(CATALOG_LAST_SYNC_DATE, millisecond);
        edit.apply();
    }

    /**
     * Update the configuration (ex : when you changed the environment)
     *
     * @param instanceUrl           The new instance URL
     * @param catalog               The new instance catalog
     * @param catalogId             The new catalog id
     * @param catalogVersionId      The new catalog version id
     * @param catalogIdMainCategory The new catalog id of the main category
     */
    @Override
    public void updateConfiguration(String instanceUrl, String catalog, String catalogId, String catalogVersionId, String catalogIdMainCategory) {
        // Changes the shared Configuration in place; URLs built after this use the new values,
        // while the session and cache are left as they are.
        mConfiguration.setBackendUrl(instanceUrl);
        mConfiguration.setCatalog(catalog);
        mConfiguration.setCatalogId(catalogId);
        mConfiguration.setCatalogVersionId(catalogVersionId);
        mConfiguration.setCatalogIdMainCategory(catalogIdMainCategory);
    }

    protected void sendLogoutBroadcast() {
        // The action comes from a string resource and differs from the
        // BROADCAST_LOG_STATUS_CHANGED intent that the interceptor sends.
        Intent intent = new Intent(mContext.getString(R.string.intent_action_logout));
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public boolean replaceOrderItem(ResponseReceiver<Cart> responseReceiver, String code, String itemNumber, String quantity){
        ResponseCallback<Cart, ErrorList> callback;
        callback = responseReceiver;
        // A null or empty code falls back to SpecificCart.CartId.CURRENT; the item number and
        // quantity go into the path.
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.path_order_replace, getDefaultUserId(null), ( code!=null && !code.isEmpty() ? code : SpecificCart.CartId.CURRENT), itemNumber , quantity);
        url = UrlHelper.appendDepartmentId(url, mCurrentDepartment);
        Helper<Cart, ErrorList> dataConverter = DataConverter.Helper.build(Cart.class, ErrorList.class, null);

        boolean useCache = false;
        String cacheRequestId = null;
        String contentUrl = url;
        Map<String, String> headers = null;
        Map<String, Object> mapParameter = null;
        boolean offlineData = true;
        String method = "PUT";

        // Sent with no cache, no views and no listener.
        return execute(callback, dataConverter, useCache, cacheRequestId, contentUrl, mapParameter, headers, offlineData, method, null, null);

    }

    /**
     * Get The Cart model from the server.
     *
     * @param responseReceiver    A ResponseReceiver, this will be triggered once the cart is delivered by the server.
     * @param specificCart        The Cart.
     * @param useCache            try to find a cache
     * @param reducedCart         request a reduced cart
     * @return boolean true, if the request was sent.
     */
    protected boolean getCartDefault(ResponseReceiver<Cart> responseReceiver, SpecificCart specificCart, boolean useCache, OnRequestListener onRequestListener, boolean reducedCart) {
        ResponseCallback<Cart, ErrorList> callback;

        callback = responseReceiver;

        // The cart id resolution follows getDefaultCartId's order of fallbacks.
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.path_cart, getDefaultUserId(specificCart), getDefaultCartId(specificCart));
        url = UrlHelper.appendDepartmentId(url, mCurrentDepartment);

        Map<String, Object> mapParameter = new HashMap<>();
        // reducedCart is sent as a request parameter, and cacheRequestId stays null even when
        // useCache is true.
        mapParameter.put("reducedCart", reducedCart);

        Helper<Cart, ErrorList> dataConverter = DataConverter.Helper.build(Cart.class, ErrorList.class, null);

        String cacheRequestId = null;
        String contentUrl = url;
        Map<String, String> headers = null;
        boolean offlineData = true;
        String method = "GET";

        return execute(callback, dataConverter, useCache, cacheRequestId, contentUrl, mapParameter, headers, offlineData, method, null, onRequestListener);
    }

    /**
     * Merge a guest cart with an registered one - called normally after login
     *
     * @param responseReceiver    A ResponseReceiver, this will be triggered once post was successful
     * @return boolean true, if the request was sent.
     */
    protected boolean mergeCart(ResponseReceiver<Cart> responseReceiver) {
        ResponseCallback<Cart, ErrorList> callback;

        callback = responseReceiver;
        // Always targets the current-cart alias of the session user, while the anonymous cart id
        // kept by authenticate is sent for merging.
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.path_cart, getDefaultUserId(null), SpecificCart.CartId.CURRENT.getValue());
        url = UrlHelper.appendDepartmentId(url, mCurrentDepartment);
        Map<String, Object> mapParameter = new HashMap<>();
        mapParameter.put("mergeAnonymousCartID",getUserInformation().getCartId());
        // A merge always asks for the reduced cart form.
        mapParameter.put("reducedCart", true);

        Helper<Cart, ErrorList> dataConverter = DataConverter.Helper.build(Cart.class, ErrorList.class, null);

        boolean useCache = Boolean.FALSE;
        String cacheRequestId = null;
        String contentUrl = url;
        Map<String, String> headers = null;
        boolean offlineData = true;
        String method = "GET";

        return execute(callback, dataConverter, useCache, cacheRequestId, contentUrl, mapParameter, headers, offlineData, method, null, null);
    }

    /**
     * Create the  parameters for the request to the server to login
     *
     * @param queryLogin The parameters for the request to the server when we want to be authenticated
     * @return the parameters for the request to the server to login
     */
    protected Map<String, Object> buildLoginParameters(QueryLogin queryLogin, String clientId, String grantType) {
        Map<String, Object> mapParameter = new HashMap<>();
        // A null query adds only the client fields and the grant type; refreshToken relies on
        // this.
        if (queryLogin != null) {
            mapParameter.put("username", queryLogin.getUsername());
            mapParameter.put("password", queryLogin.getPassword());
        }

        mapParameter.put("client_id", clientId);
        mapParameter.put("client_secret", "secret");
        mapParameter.put("grant_type", grantType);

        return mapParameter;
    }

    /**
     * Unlike the QueryLogin overload, the client id goes under "clientId".
     */
    protected Map<String, Object> buildLoginParameters(QueryCCLogin queryCCLogin, String clientId, String grantType) {
        Map<String, Object> mapParameter = new HashMap<>();
        if(queryCCLogin != null) {
            mapParameter.put("email", queryCCLogin.getEmail());
            mapParameter.put("employeeId", queryCCLogin.getEmployeeId());
            mapParameter.put("employeePassword", queryCCLogin.getEmployeePassword());
            mapParameter.put("customerId", queryCCLogin.getCustomerId());
        }

        mapParameter.put("clientId", clientId);
        mapParameter.put("client_secret", "secret");
        mapParameter.put("grant_type", grantType);

        return mapParameter;
    }

    /**
     * Execute a request based on the persistence manager configuration
     *
     * @param responseCallback a callback for the response
     * @param dataConverter    the converter for the response
     * @param hasCache         try to find a cache
     * @param cacheRequestId   the id tht is used for the cache and the request
     * @param url              the url that is called for the request
     * @param mapParameter     the parameters that is added to the request
     * @param customHeaders    map with custom headers if necessary
     * @param saveData         save the resuest to the offline persistence
     * @param method           the method for the request
     */
    protected <T, Z> boolean execute(ResponseCallback<T, Z> responseCallback, Helper<T, Z> dataConverter, boolean hasCache, String cacheRequestId, String url, Map mapParameter, Map<String, String> customHeaders, boolean saveData, String method, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        // Kept as a separate step from executeRequest; here it only delegates.
        return executeRequest(responseCallback, dataConverter, hasCache, cacheRequestId, url, mapParameter, customHeaders, saveData, method, viewsToDisable, onRequestListener);
    }

    /**
     * This method is used by the execute method to run a request. It should not be called if you use the execute method.
     *
     * @param responseReceiver a callback for the response
     * @param dataConverter    the converter for the response
     * @param hasCache         try to find a cache
     * @param cacheRequestId   the id tht is used for the cache and the request
     * @param url              the url that is called for the request
     * @param mapParameter     the parameters that is added to the request
     * @param customHeaders    map with custom headers if necessary
     * @param saveData         save the resuest to the offline persistence
     * @param method           the method for the request
     */
    protected <T, Z> boolean executeRequest(final ResponseCallback<T, Z> responseReceiver, Helper<T, Z> dataConverter, boolean hasCache, String cacheRequestId, String url, Map mapParameter, Map<String, String> customHeaders, boolean saveData, String method, final List<View> viewsToDisable, final OnRequestListener onRequestListener) {
        // Each request is tagged with the session user id under cache_user_id.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("cache_user_id", getUserInformation().getUserId());
        if (customHeaders != null) {
            // Custom headers are added after it, so a caller may override cache_user_id; control
            // headers such as the TEMP auth type reach the interceptor this way.
            headers.putAll(customHeaders);
        }

        if (onRequestListener != null) {
            // beforeRequest is called once, before the request is handed to the persistence
            // helper.
            onRequestListener.beforeRequest();
        }

        // Wraps the caller's callback so that views and listener hooks run around each answer.
        ResponseCallback<T, Z> callback = new ResponseCallback<T, Z>() {
            @Override
            public void onResponse(com.calvitro.mobile.lib.http.response.Response<T> response) {
                afterRequestActions(responseReceiver, response, null, viewsToDisable, onRequestListener);
            }

            @Override
            public void onError(com.calvitro.mobile.lib.http.response.Response<Z> error) {
               afterRequestActions(responseReceiver, null, error, viewsToDisable, onRequestListener);
            }

            @Override
            public void onErrorList(com.calvitro.mobile.lib.http.response.Response<ErrorList> errorList) {
                // Error lists bypass afterRequestActions: no views are re-enabled and
                // afterRequestBeforeResponse is not called, only afterRequest with the list's sync
                // flag.
                responseReceiver.onErrorList(errorList);
                if (onRequestListener != null) {
                    onRequestListener.afterRequest(errorList.isSync());
                }
            }
        };

        // The boolean result, whether the request was accepted, comes from the persistence helper.
        return mPersistenceHelper.execute(callback, dataConverter, hasCache, cacheRequestId, url, mapParameter, headers, method);
    }

    protected <T, Z> void afterRequestActions(ResponseCallback<T,Z> responseReceiver, com.calvitro.mobile.lib.http.response.Response<T> response, com.calvitro.mobile.lib.http.response.Response<Z> error, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        // Views are set enabled and activated again before any callback runs.
        if (viewsToDisable != null && !viewsToDisable.isEmpty()) {
            Logger.d(TAG, "Re-enabling views after the request");
            for (View v : viewsToDisable) {
                v.setEnabled(true);
                v.setActivated(true);
            }
        }

        if (onRequestListener != null) {
            // Order of calls: views, afterRequestBeforeResponse, then the receiver, then
            // afterRequest with the sync flag of the answer.
            onRequestListener.afterRequestBeforeResponse();
        }

        boolean isSync;
        // A non-null error takes precedence; otherwise response must be non-null, since its
        // isSync() is read.
        if (error != null) {
            responseReceiver.onError(error);
            isSync = error.isSync();
        } else {
            responseReceiver.onResponse(response);
            isSync = response.isSync();
        }

        if (onRequestListener != null) {
            onRequestListener.afterRequest(isSync);
        }
    }

    /**
     * Synchronized so that a refresh and a login do not interleave the replacement and the storage
     * writes.
     */
    protected synchronized void saveUserInformation(UserInformation userInformation, String userId) {
        // Stamps the object with the time its tokens were received.
        userInformation.setIssuedOn(Calendar.getInstance().getTimeInMillis());
        setUserInformation(userInformation);
        // The user id is set on the new object, since refresh responses come back without one.
        getUserInformation().setUserId(userId);

        // A blank refresh token in the new response leaves the previously stored one in secure
        // storage.
        if (StringUtils.isNotBlank(userInformation.getSecureRefreshToken())) {
            SecurityHelper.INSTANCE.setStringToSecureSharedPreferences(TOKEN_REFRESH, userInformation.getSecureRefreshToken());
        }
        // The user id is stored on every call.
        SecurityHelper.INSTANCE.setStringToSecureSharedPreferences(USER_ID, userId);
    }

    protected void deleteUserInformation() {
        // Resets the existing object rather than replacing it, so the interceptor sees the change
        // at once.
        getUserInformation().reset();
        SharedPreferences sharedPreferences = SecurityHelper.INSTANCE.getEncryptedSharedPreferences();
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Removes the same two keys the constructor reads, so the next start falls back to an
        // anonymous user.
        edit.remove(TOKEN_REFRESH);
        edit.remove(USER_ID);
        edit.apply();
    }

    protected SharedPreferences getSharedPreferences() {
        // These are the plain default preferences, separate from the encrypted ones that hold the
        // tokens.
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public String getDefaultUserId(SpecificUser specificUser) {
        // A non-blank id from specificUser wins; otherwise the session's user id, which the
        // constructor ensures is not blank.
        return specificUser != null && StringUtils.isNotBlank(specificUser.getUserId()) ? specificUser.getUserId() : getUserInformation().getUserId();
    }

    public String getDefaultCartId(SpecificCart specificCart) {
        // Resolution order: an explicit cart id; then, for a signed-in user with a cart, the
        // current-cart alias; then an anonymous user's own cart id; otherwise the alias. An
        // anonymous session with cart id abc gives abc, and the same id after login gives the
        // alias.
        if (specificCart != null && StringUtils.isNotBlank(specificCart.getCartId())) {
            return specificCart.getCartId();
        }
        if(StringUtils.isNotBlank(getUserInformation().getCartId()) && !getUserInformation().isAnonymous()) {
            return SpecificCart.CartId.CURRENT.getValue();
        }
        if(StringUtils.isNotBlank(getUserInformation().getCartId())) {
            return getUserInformation().getCartId();
        }
        return SpecificCart.CartId.CURRENT.getValue();
    }

    /**
     * An empty or null cart id means no cart.
     */
    protected boolean hasCart() {
        // user has a cart only when he has a cart id
        return !TextUtils.isEmpty(getUserInformation().getCartId());
    }

    protected static Map<String, String> createHeaders(String authType, String token) {
        // Null arguments are skipped, so ("TEMP", null) yields a map with only the auth-type
        // header.
        Map<String, String> headers = new HashMap<>();

        if (authType != null) {
            headers.put(CONTROL_HEADER_AUTH_TYPE, authType);
        }

        if(token != null) {
            headers.put(CONTROL_HEADER_CUSTOM_TOKEN, token);
        }
        return headers;
    }
}
