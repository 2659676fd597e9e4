package app.api3;

import android.content.Context;

import com.calvitro.mobile.lib.commerce.data.UserInformation;
import com.calvitro.mobile.lib.commerce.data.order.Cart;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.query.QueryLogin;
import com.calvitro.mobile.lib.commerce.query.SpecificCart;
import com.calvitro.mobile.lib.http.PersistenceHelper;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.response.ResponseCallback;

import org.apache.commons.lang3.StringUtils;

import java.util.Calendar;
import java.util.HashMap;

import app.common.ResourceFormatter;
import config.ServiceConfig;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.helper.SecurityHelper;
import eu.galdarex.bgrouplibrary.tools.ResponseType;
import lifecycle.FragmentLifecycleListener;

/**
 * The user and cart side of the web-service client: who the requests are made for (the logged-in
 * or anonymous user and its tokens), which cart they address, and the department appended to the
 * catalogue URLs.
 */
public abstract class CartUserController implements ApiClient {

    public Context context;
    public ServiceConfig config;
    public UserInformation userInfo;
    /**
     * The department the catalogue, cart and price calls are made for; null for none.
     */
    public Department department;
    protected PersistenceHelper persistenceHelper;

    /**
     * The given user id, or the current user's (the anonymous one when nobody is logged in).
     */
    public final String resolveUserId(String userId) {
        return StringUtils.isNotBlank(userId) ? userId : this.userInfo.getUserId();
    }

    /**
     * An explicit cart id first; a registered user with a cart gets the "current" alias, an
     * anonymous user its own cart id, else the "current" alias.
     */
    public final String resolveCartId(String cartId) {
        if (StringUtils.isNotBlank(cartId)) {
            return cartId;
        }
        if (StringUtils.isNotBlank(this.userInfo.getCartId()) && !this.userInfo.isAnonymous()) {
            return SpecificCart.CartId.CURRENT.getValue();
        }
        if (StringUtils.isNotBlank(this.userInfo.getCartId())) {
            return this.userInfo.getCartId();
        }
        return SpecificCart.CartId.CURRENT.getValue();
    }

    /**
     * Keeps the user information (issued now) under the given user id; the refresh token and the
     * user id are stored, a blank refresh token keeps the stored one.
     */
    public final synchronized void saveUserInformation(UserInformation userInformation, String userId) {
        userInformation.setIssuedOn(Calendar.getInstance().getTimeInMillis());
        this.userInfo = userInformation;
        this.userInfo.setUserId(userId);
        if (StringUtils.isNotBlank(userInformation.getSecureRefreshToken())) {
            SecurityHelper.INSTANCE.setStringToSecureSharedPreferences("TOKEN_REFRESH", userInformation.getSecureRefreshToken());
        }
        SecurityHelper.INSTANCE.setStringToSecureSharedPreferences("USER_ID", userId);
    }

    /**
     * Loads the cart the query names (the user's current cart when there is no query).
     */
    public final boolean fetchCart(ResponseCallback receiver, SpecificCart specificCart, FragmentLifecycleListener controller) {
        String userId = resolveUserId(specificCart != null ? specificCart.getUserId() : null);
        String cartId = resolveCartId(specificCart != null ? specificCart.getCartId() : null);
        String url = ResourceFormatter.formatResourceUrl(this.context, this.config, R.string.path_cart, userId, cartId);
        url = ResourceFormatter.withDepartment(url, this.department);
        return sendRequest(receiver, new ResponseType(20, Cart.class, ErrorList.class), false, null, url, null, null, "GET", null, controller);
    }

    /**
     * Loads the current user's cart again; the answer updates the cart badge and the stored cart id.
     */
    public final void refreshCart() {
        fetchCart(new app.pickup.CheckoutResponseReceiver(5, this, null), new SpecificCart(), null);
    }

    /**
     * Forgets the stored cart id (the cart of the user who left) and loads the current user's cart.
     */
    public final void resetCart(ResponseCallback receiver, SpecificCart specificCart, FragmentLifecycleListener controller) {
        this.userInfo.setCartId(null);
        fetchCart(receiver != null ? receiver : new app.pickup.CheckoutResponseReceiver(5, this, null), specificCart, controller);
    }

    /**
     * Cancels the requests sent with the given tag that have not been answered yet.
     */
    public final void cancel(String tag) {
        this.persistenceHelper.cancel(tag);
    }

    /**
     * The token request's parameters for a password login.
     */
    public static HashMap buildLoginParams(QueryLogin queryLogin, String grantType) {
        HashMap parameters = new HashMap();
        if (queryLogin != null) {
            parameters.put("username", queryLogin.getUsername());
            parameters.put("password", queryLogin.getPassword());
        }
        parameters.put("client_id", "mobile_android");
        parameters.put("client_secret", "secret");
        parameters.put("grant_type", grantType);
        return parameters;
    }
}
