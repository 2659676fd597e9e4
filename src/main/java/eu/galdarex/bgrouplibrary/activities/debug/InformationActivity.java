/*
 * Builds a read-only debug screen that lists the sales company's settings, the signed-in user's
 * settings when a user is present, and every localization key with its text. onCreate inflates the
 * binding and sets it as content before calling the superclass, then wires a vertical RecyclerView
 * to a DetailItemAdapter. It fills one untyped list with header items followed by key/value
 * InformationItem rows, which the three static helpers build from strings, booleans and
 * Serializable values. The finished list goes to the adapter once, in a single submitList at the
 * end, so nothing on the screen refreshes after creation.
 */
package eu.galdarex.bgrouplibrary.activities.debug;

import adapters.DetailItemAdapter;

import app.callbacks.BaseToolbarActivity;

import comparators.ItemComparator;

import app.binding.MainBinding;

import information.InformationItem;

import app.ui.items.HeaderItem;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.LocalizedString;
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import androidx.core.content.ContextCompat;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import org.json.JSONArray;

import app.collections2.CollectionUtils;

/**
 * Information activity used for showing various information about the salescompany, user etc...
 *
 */
public class InformationActivity extends BaseToolbarActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Created in onCreate; it receives the finished item list in a single submitList call.
     */
    public DetailItemAdapter adapter;
    /**
     * Holds the inflated layout, whose recycler and department views are used in onCreate.
     */
    public MainBinding binding;

    /**
     * Passes the value through unchanged, so a null string reaches InformationItem as null, unlike
     * addSerializableItem, which substitutes text.
     */
    public static void addStringItem(String key, String value, ArrayList list) {
        list.add(new InformationItem(key, value));
    }

    public static void addSerializableItem(ArrayList list, String key, Serializable value) {
        // A null value becomes the literal text "null"; otherwise toString() supplies the text, so
        // an Integer 42 is shown as "42".
        String text = value != null ? value.toString() : "null";
        list.add(new InformationItem(key, text));
    }

    public static void addBooleanItem(ArrayList list, String key, boolean value) {
        // String.valueOf renders the flag as the text "true" or "false".
        list.add(new InformationItem(key, String.valueOf(value)));
    }

    @Override
    public final int getContainerId() {
        return R.id.information_container;
    }

    @Override
    public final String getToolbarTitle() {
        return "Information";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The binding is inflated and set as content before super.onCreate, so the view hierarchy
        // already exists when the superclass setup runs.
        MainBinding binding = MainBinding.inflate(getLayoutInflater());
        this.binding = binding;
        setContentView(binding.getRoot());
        super.onCreate(savedInstanceState);
        // The background color is applied only when getSupportActionBar() is non-null. Otherwise the department view
        // keeps its layout background too.
        if (getSupportActionBar() != null) {
            int color = ContextCompat.getColor(this, R.color.main_background);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
            binding.department.setBackgroundColor(color);
        }

        RecyclerView recyclerView = binding.recycler;
        //noinspection UnusedAssignment
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        adapter = new DetailItemAdapter(3);
        // Vertical and not reversed, so rows appear top to bottom in the order they are added
        // below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // Fill the list
        ArrayList items = new ArrayList<>();

        // The company is dereferenced without a null check, so this screen expects the repository
        // to already hold a company.
        SalesCompany company = CompanyRepository.getInstance(getApplicationContext()).getCompany();
        //company
        items.add(new HeaderItem("sheader", "Salescompany", null, false));
        addStringItem("uid", company.getUid(), items);
        addBooleanItem(items, "supportForB2C", company.hasSupportForB2C());
        addBooleanItem(items, "alreadyCustomerOption", company.hasAlreadyCustomerOption());
        addBooleanItem(items, "supportForAccountless", company.hasSupportForAccountless());
        // The only int setting; it is converted with String.valueOf directly instead of through a
        // helper.
        int orderNumberLength = company.getMaxCustomerOrderNumberLength();
        items.add(new InformationItem("maxCustomerOrderNumberLength", String.valueOf(orderNumberLength)));

        addBooleanItem(items, "showPrivacyStatementInCart", company.isShowPrivacyStatementInCart());
        addStringItem("currencySymbol", company.getCurrencySymbol(), items);
        addStringItem("languageCode", company.getLanguageCode(), items);
        addStringItem("displayPhone", company.getDisplayPhone(), items);
        addBooleanItem(items, "showOrderCommentField", company.isShowOrderCommentField());
        addBooleanItem(items, "showNetGrossToggle", company.hasShowNetGrossToggle());
        addBooleanItem(items, "voucherDescriptionVisible", company.isVoucherDescriptionVisible());
        addBooleanItem(items, "forceHiddenAvailability", company.forceHideStock());
        addBooleanItem(items, "useAnonymousCart", company.isUseAnonymousCart());
        addBooleanItem(items, "hideCustNoInLostPassword", company.isHideCustNoInLostPassword());
        addBooleanItem(items, "dqsActive", company.isDqsActive());
        addStringItem("displayEmail", company.getDisplayEmail(), items);
        addBooleanItem(items, "showOtherPrices", company.isShowOtherPrices());
        addBooleanItem(items, "showFullNameInHeader", company.isShowFullNameInHeader());

        // user
        User user = currentUser;
        // With no signed-in user, the User header and all its rows are left out, and the list goes
        // straight from the company section to the localization section.
        if (user != null) {
            items.add(new HeaderItem("uheader", "User", null, false));

            addStringItem("firstName", user.getFirstName(), items);
            addStringItem("lastName", user.getLastName(), items);
            addStringItem("displayUid", user.getDisplayUid(), items);
            addSerializableItem(items, "currency", user.getCurrency());
            addSerializableItem(items, "language", user.getLanguage());
            addStringItem("title", user.getTitle(), items);
            addStringItem("titleCode", user.getTitleCode(), items);
            addSerializableItem(items, "defaultAddress", user.getDefaultAddress());
            addStringItem("email", user.getEmail(), items);
            addStringItem("gender", user.getGender(), items);
            addSerializableItem(items, "unit", user.getUnit());
            addSerializableItem(items, "defaultBillingAddress", user.getDefaultBillingAddress(null));
            addBooleanItem(items, "forbiddenToChangeDeliveryAddress", user.isForbiddenToChangeDeliveryAddress());
            addBooleanItem(items, "canOrderForDepartment", user.canOrderForDepartment());
            addBooleanItem(items, "useCart", user.useCart());
            addStringItem("priceSwitch", user.getPriceSwitch(), items);
            addBooleanItem(items, "voucherEnabled", user.isVoucherEnabled());
            addBooleanItem(items, "canBuyB2bProducts", user.isCanBuyB2bProducts());
            addBooleanItem(items, "canBuyShadowProducts", user.canBuyShadowProducts());
            addBooleanItem(items, "showTermsInCart", user.showTermsInCart());
            addBooleanItem(items, "showAvailability", user.isShowAvailability());
            addBooleanItem(items, "isShowProductAvailability", user.isShowProductAvailability());
            addBooleanItem(items, "showProductPosAvailability", user.isShowProductPosAvailability());
            addStringItem("customerType", user.getCustomerType(), items);

            addBooleanItem(items, "tempCustomer", user.isTempCustomer());
            addBooleanItem(items, "keyAccountManagementActivated", user.isKeyAccountManagementActivated());
            addBooleanItem(items, "keyAccountOnly", user.isKeyAccountOnly());
            addStringItem("keyAccountUID", user.getKeyAccountUID(), items);
            addStringItem("keyAccountName", user.getKeyAccountName(), items);
            addBooleanItem(items, "keyAccountSelected", user.isKeyAccountSelected());
            addBooleanItem(items, "customerDataAdministration", user.isCustomerDataAdministration());
            addSerializableItem(items, "checkoutMode", user.getCheckoutMode());
            addBooleanItem(items, "genderVisible", user.isGenderVisible());
            addBooleanItem(items, "chemicalDatabaseOnlyUser", user.isChemicalDatabaseOnlyUser());
            addBooleanItem(items, "cmRiskAssessmentsAllowed", user.isCmRiskAssessmentsAllowed());
            addBooleanItem(items, "userDataAdministration", user.isUserDataAdministration());
        }

        // localizations
        ArrayList<LocalizedString> strings = new ArrayList<>();
        // A HashSet merges keys from both sources, so a key present in both the current and the
        // fallback localizations appears only once.
        HashSet<String> set = new HashSet<>();
        // An exception while reading keys ends collection early; keys already added to the set are
        // still shown.
        try {
            JSONArray localized = LocalizationManager.instance.localizations.names();
            // The null check lets the current localizations have no names; the loop then adds
            // nothing.
            for (int i = 0; localized != null && i < localized.length(); i++) {
                String key = localized.getString(i);
                set.add(key);
            }
            JSONArray fallback = LocalizationManager.instance.fallbackLocalizations.names();
            for (int i = 0; i < fallback.length(); i++) {
                String key = fallback.getString(i);
                set.add(key);
            }
        } catch (Exception e) {
            // nothing to do here
        }
        // Each key is resolved through LocalizationManager.localize, the same call the bookmark
        // pager uses for its page titles.
        for (String key : new ArrayList<>(set)) {
            strings.add(LocalizationManager.localize(key));
        }
        // The Localization header is added only when at least one string was found, so an empty
        // result produces no empty section.
        if (CollectionUtils.isNotEmpty(strings)) {
            // Sorting is needed because HashSet iteration order is not defined.
            Collections.sort(strings, new ItemComparator(8));
            items.add(new HeaderItem("lheader", "Localization", null, false));
            for (LocalizedString string : strings) {
                addStringItem(string.getKey(), string.getText(), items);
            }
        }

        // The list is handed over once; later changes to company, user or localization data do not
        // appear until the activity is created again.
        adapter.submitList(items);
    }

}
