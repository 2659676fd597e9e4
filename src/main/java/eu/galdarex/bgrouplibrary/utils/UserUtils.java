package eu.galdarex.bgrouplibrary.utils;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.user.User;

import eu.galdarex.bgrouplibrary.utils.shared_preferences.SharedPreferencesUtils;

/**
 * Class with functions to handle users and <code>CostCenterManagement</code> objects.
 */
public class UserUtils {

    /**
     * Value for invalid ccm configuration.
     */
    public static final int COST_CENTER_LEVEL_INVALID = 0;

    /**
     * Value of one ccm level.
     */
    public static final int COST_CENTER_LEVEL_ONE = 1;

    /**
     * Value of two ccm level.
     */
    public static final int COST_CENTER_LEVEL_TWO = 2;

    /**
     * Value of three ccm level.
     */
    public static final int COST_CENTER_LEVEL_THREE = 3;

    /**
     * The user only gates the lookup. Null, anonymous, or no active stored configuration gives 0;
     * otherwise the stored configuration's ksm is returned.
     */
    public static int getKSM(User user) {
        return user != null && hasCostCenterManagement(user) ? getCostCenterManagement().getKsm() : 0;
    }

    public static int getKSM(CostCenterManagement costCenterManagement) {
        return costCenterManagement != null ? costCenterManagement.getKsm() : 0;
    }

    /**
     * Gets the <code>CostCenterManagement</code> stored in the shared preferences
     * @return <code>CostCenterManagement</code> object if available or <code>null</code>
     */
    public static CostCenterManagement getCostCenterManagement() {
        // Read from shared preferences on every call; null when nothing is stored under this key.
        CostCenterManagement costCenterManagement = SharedPreferencesUtils.get("COST_CENTER_MANAGEMENT", CostCenterManagement.class);
        return costCenterManagement;
    }

    /**
     * Checks is there is currently a valid and active 'CostCenterManagement' object
     */
    public static boolean isCostCenterManagmentActive() {
        return getCostCenterManagement() != null ? getCostCenterManagement().isActive() : false;
    }

    /**
     * Shortcut for getCostCenterManagementLevel(getCostCenterManagement())
     * @return int value
     */
    public static int getCostCenterManagementLevel() {
        return getCostCenterManagementLevel(getCostCenterManagement());
    }

    /**
     * Returns the level of the configuration compared to all existing configurations.
     * @return int constant from UserUtil's constants like COST_CENTER_LEVEL_ONE, COST_CENTER_LEVEL_TWO,
     *   COST_CENTER_LEVEL_THREE
     */
    public static int getCostCenterManagementLevel(CostCenterManagement costCenterManagement) {
        // The level is the raw ksm value, and null gives COST_CENTER_LEVEL_INVALID (0).
        return costCenterManagement != null ? costCenterManagement.getKsm() : 0;
    }

    /**
     * Checks the stored <code>CostCenterManagement</code> with <code>hasCostCenterManagement(CostCenterManagement ccm)</code>
     * unless the user is anonymous
     */
    public static boolean hasCostCenterManagement(User user) {
        CostCenterManagement costCenterManagement = isAnonymous(user) ? null : getCostCenterManagement();
        return hasCostCenterManagement(costCenterManagement);
    }

    /**
     * Checks if the 'costCenterManagement' is not null and isActive property is true.
     */
    public static boolean hasCostCenterManagement(CostCenterManagement costCenterManagement) {
        return costCenterManagement != null ? costCenterManagement.isActive() : false;
    }

    /**
     * Utility method that checks isCostCenterManagmentValid(CostCenterManagement ccm)
     * @param user the current user used to check the <code>CostCenterManagement</code>
     * @return <code>boolean</code>
     */
    @Deprecated
    public static boolean isCostCenterManagementValid(User user) {
        CostCenterManagement costCenterManagement = isAnonymous(user) ? null : getCostCenterManagement();
        return isCostCenterManagementValid(costCenterManagement);
    }

    /**
     * Checks if the level of <code>CostCenterManagement</code> matches with number of levels
     * @param costCenterManagement to check
     */
    @Deprecated
    public static boolean isCostCenterManagementValid(CostCenterManagement costCenterManagement) {
        // Each level requires its own defaults. Level 1 or more needs a cost center, 2 or more its
        // cost object, 3 or more a purchase reason. Example: ksm 2 needs the first two but no
        // purchase reason. Short-circuiting ensures the cost center is non-null before its cost
        // object is read.
        int level = getCostCenterManagementLevel(costCenterManagement) ;
        return costCenterManagement != null
                && (level < COST_CENTER_LEVEL_ONE || costCenterManagement.getDefaultCostCenter() != null)
                && (level < COST_CENTER_LEVEL_TWO || costCenterManagement.getDefaultCostCenter().getDefaultCostObject() != null)
                && (level < COST_CENTER_LEVEL_THREE || costCenterManagement.getDefaultPurchaseReason() != null);
    }

    /**
     * Checks is the <code>user</code> is anonymous
     * @return <code>boolean</code>
     */
    public static boolean isAnonymous(User user) {
        return user == null || user.isAnonymous();
    }

    /**
     * Checks is the <code>user</code> is temporal
     * @return <code>boolean</code>
     */
    public static boolean isTempUser(User user) {
        return user != null && user.isTempCustomer();
    }

    /**
     * Gets the 'checkOutMode' from user and returns the whether the value is enabled or not
     */
    public static boolean canUseCart(User user) {
        // Non-temp users skip the checkout-mode check; temp users need a mode other than DISABLED.
        // All users also need useCart().
        return user != null && (!isTempUser(user) || (user.getCheckoutMode() != User.CheckoutMode.DISABLED)) && user.useCart();
    }

    public static boolean showPriceListPrices(User user){
        // Only temp customers in PRICELIST checkout mode.
        return user != null && user.isTempCustomer() && user.getCheckoutMode() == User.CheckoutMode.PRICELIST;
    }
}
