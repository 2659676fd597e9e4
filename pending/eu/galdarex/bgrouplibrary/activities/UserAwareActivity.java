/*
 * Follows the user stored in shared preferences and calls hooks when that user or its catalog
 * changes. onCreate observes the stored user; each emission rereads the net price setting,
 * compares the new user with the inherited user field, stores the new one, and then calls
 * onUserChanged and onCatalogChanged as needed. The other methods read that field or the company
 * and department repositories for subclasses.
 */
package eu.galdarex.bgrouplibrary.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;

import eu.galdarex.bgrouplibrary.extensions.bgroup.ViewModelExtensions;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.repository.DepartmentRepository;
import eu.galdarex.bgrouplibrary.utils.shared_preferences.GsonLiveData;
import eu.galdarex.bgrouplibrary.utils.shared_preferences.SharedPreferencesUtils;
import eu.galdarex.bgrouplibrary.viewmodels.cms.CmsContentPageViewModel;
import eu.galdarex.bgrouplibrary.views.cms.NotificationBar;

public abstract class UserAwareActivity extends MasterActivity {

    protected NotificationBar notificationBar;
    /**
     * Stays true until the first user emission rereads the setting from shared preferences.
     */
    private boolean useNetPrice = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GsonLiveData<User> userData = new GsonLiveData<>("USER", null, User.class, UserAwareActivity.this.getApplicationContext());
        userData.observe(UserAwareActivity.this, loadedUser -> {
            useNetPrice = SharedPreferencesUtils.useNetPrice();
            // Two null users never count as the same, so a null-to-null emission still fires
            // onUserChanged.
            boolean isUserSame = user != null && user.equals(loadedUser);
            // Going from null to a user, from a user to null, or flipping the key-account flag all
            // count as a catalog change; for example, null then a signed-in user fires both hooks.
            boolean isCatalogChanged = user == null || loadedUser == null || loadedUser.isKeyAccountSelected() != user.isKeyAccountSelected();
            // The field is updated before either hook runs, so overrides already see the new user.
            user = loadedUser;
            if (!isUserSame) {
                onUserChanged();
            }
            if (isCatalogChanged) {
                onCatalogChanged();
            }
        });
    }

    protected boolean isUseNetPrice() {
        return useNetPrice;
    }

    protected User getUser_2() {
        return user;
    }

    protected Department getDepartment() {
        DepartmentRepository departmentRepository = DepartmentRepository.getInstance(UserAwareActivity.this);
        // Returns the repository's current value without waiting, so it may be null before
        // departments are loaded.
        return departmentRepository.getDepartment().getValue();
    }

    protected boolean showStock() {
        CompanyRepository companyRepository = CompanyRepository.getInstance(UserAwareActivity.this);
        // A company-level stock hide overrides the user's own setting, and with no user stock is
        // also hidden.
        if (companyRepository.getSalesCompany().forceHideStock()) {
            return false;
        } else if (user != null) {
            return user.isShowAvailability();
        }
        return false;
    }

    @Override
    protected void onUserChanged() {
        // Overrides should call super so applyCCLogin still runs, as TopProductsActivity does.
        applyCCLogin();
    }

    protected boolean isUserLoggedIn() {
        // An anonymous user counts as logged out.
        return user != null && !user.isAnonymous();
    }

    protected void fetchNotifications(@Nullable CmsContentPageViewModel cmsContentPageViewModel) {
        ViewModelExtensions.fetchNotificationBarData(cmsContentPageViewModel, this, notificationBar);
    }

    /**
     * Does nothing by default, so subclasses override it only when their content depends on the
     * catalog.
     */
    protected void onCatalogChanged() {
    }
}
