/*
 * Base fragment that tracks the current user and tells subclasses when it changes. The user is
 * read from storage at construction and again on attach, then kept current by observing a
 * UserSessionViewModel. Each loaded user is compared with the previous one to fire onUserChanged
 * and/or onCatalogChanged. Helper methods derive cart, price-list and stock display decisions from
 * that user.
 */
package eu.galdarex.bgrouplibrary.fragments;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import app.camera.CameraCompat;
import app.common2.CommonUtils;
import app.ui.common.ActivityHost;
import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.utils.UserUtils;
import app.user.PreferencesHolder;
import app.user.UserSessionViewModel;
import app.viewmodel2.SessionViewModel;

import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.views.cms.NotificationBar;

import notifications.ColorParser;

public abstract class UserAwareFragment extends MasterFragment {

  private User user = CommonUtils.getStoredUser();

  protected NotificationBar notificationBar;

  public static void onUserLoaded(UserAwareFragment fragment, User user) {
    fragment.handleUserLoaded(user);
  }

  /**
   * USE_NET_PRICE is re-read first. A change is reported when the previous user was null or not
   * equal; a catalog change when either user is null or the key-account-selected flags differ. So
   * a null previous user fires both hooks even if the loaded user is null too. The field is
   * replaced before the hooks run, so they see the new user through getUser.
   */
  private void handleUserLoaded(final User loaded) {
    USE_NET_PRICE = PreferencesHolder.getUseNetPrice();

    final boolean userChanged = (user == null || !user.equals(loaded));
    final boolean catalogChanged =
        (user == null || loaded == null ||
         loaded.isKeyAccountSelected() != user.isKeyAccountSelected());

    user = loaded;

    if (userChanged) {
      onUserChanged();
    }

    if (catalogChanged) {
      onCatalogChanged();
    }
  }

  public void applySpecialLogin() {
    // Intended to be overriden in derived classes
  }

  public boolean canUseCart() {
    return UserUtils.canUseCart(user);
  }

  public void fetchNotifications(SessionViewModel model) {
    ColorParser.bindNotifications(model, this, notificationBar);
  }

  public User getUser() {
    return user;
  }

  public ActivityHost getUserMode() {
    return CommonUtils.getUserMode();
  }

  public boolean isUserLoggedIn() {
    return ApiClient.isLoggedIn();
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    // Re-seeds from storage on every attach before observing, so comparisons start from the stored
    // user rather than a value left from an earlier attach.
    this.user = CommonUtils.getStoredUser();

    UserSessionViewModel sessionModel = new UserSessionViewModel(context);
    sessionModel.observe(this, this::handleUserLoaded);
  }

  public void onCatalogChanged() {
    // Intended to be overriden in derived classes
  }

  @Override
  public void onStart() {
    super.onStart();

    applySpecialLogin();
  }

  /**
   * Subclasses that override this without calling super also skip applySpecialLogin on user
   * change.
   */
  public void onUserChanged() {
    applySpecialLogin();
  }

  public boolean showPriceListPrices() {
    // True only for a non-null temporary customer whose checkout mode is PRICELIST.
    return user != null && user.isTempCustomer() &&
           (user.getCheckoutMode() == User.CheckoutMode.PRICELIST);
  }

  public boolean showStock() {
    // The company-wide hide flag wins over the user's setting; with no user, stock is hidden.
    if (CompanyRepository.getInstance(getActivity()).getCompany()
            .forceHideStock()) {
      return false;
    }
    if (user != null) {
      return user.isShowAvailability();
    }
    return false;
  }

  public void switchToSpecialLoginBackgroundOrRegularBackground(
      final int regularBackground, final AppCompatImageView view) {
    if (view != null) {
      int bgResource = regularBackground;
      // In CC login mode, the resource from CameraCompat.colorForMode replaces the regular
      // background; a null view is ignored.
      if (com.calvitro.mobile.lib.http.utils.AppUtils.isCcLogin(getUserMode())) {
        bgResource = CameraCompat.colorForMode(getUserMode());
      }
      view.setImageResource(bgResource);
    }
  }
}
