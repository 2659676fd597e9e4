/*
 * Edits one delivery address in a form. onCreate inflates and checks the layout, then fills the
 * fields either from the intent's "extra.address" or from a SavedState snapshot. It then sets
 * which switches, warning and editable fields appear, based on the checkout and bill-or-contact
 * intent flags. Required fields are marked through AdvancedEditTextLocalizable, whose isRequired
 * flag both adds a mandatory marker to the hint and feeds updateSubmitButton, which gates the
 * submit button. SavedState carries the form contents and hasUnsavedChanges across recreation
 * under the "state" bundle key. buildAddress turns the current form into a new Address that keeps
 * the identifiers of the one passed in.
 */
package eu.galdarex.bgrouplibrary.activities.address;

import app.common.StringViewUtils;

import adapters.InputTextWatcher;

import app.ui2.LiveDataObserver;

import app.callbacks.BaseToolbarActivity;

import listeners.AddressToggleListener;

import app.util2.AppUtils;

import androidx.viewbinding.ViewBindings;

import layouts.AddressLayoutBinding;

import androidx.appcompat.app.ActionBar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.datepicker.AppClickListener;

import eu.galdarex.bgrouplibrary.R;
import com.calvitro.mobile.lib.commerce.data.user.Address;
import eu.galdarex.bgrouplibrary.repository.AddressRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.EditTextLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import eu.galdarex.bgrouplibrary.views.localization.SwitchLocalizable;

import java.io.Serializable;

public class AddressActivity extends BaseToolbarActivity {
    public static final int NONE = 0;

    /**
     * Address passed in as "extra.address", or null when that extra is absent. onCreate prefills
     * the form from it, and buildAddress copies its id, user address and department uid, so
     * buildAddress needs it to be non-null.
     */
    public Address address;
    public AddressBinding binding;
    public boolean isCheckout = false;
    /**
     * Carried across recreation by SavedState. apply assigns it only after all field texts have
     * been restored, so the saved value is what remains.
     */
    public boolean hasUnsavedChanges = false;

    public final InputTextWatcher textWatcher = new InputTextWatcher(this, 6);
    public final LiveDataObserver clickListener = new LiveDataObserver(this, 3);
    /**
     * Attached to the default-address switch in onCreate only after the switch's initial state has
     * been set.
     */
    public final AddressToggleListener checkedChangeListener = new AddressToggleListener(this, 7);
    public AddressRepository repository;

    /**
     * Text field with a required flag. updateSubmitButton treats an empty field as blocking only
     * when isRequired is true, and onCreate marks company name, street, postal code and town as
     * required.
     */
    public static class AdvancedEditTextLocalizable extends eu.galdarex.bgrouplibrary.views.localization.EditTextLocalizable {

        public boolean isRequired = false;

        public AdvancedEditTextLocalizable(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public final String transformHint(String hint) {
            // When required, the localized mandatory marker is appended after the hint and the " "
            // separator passed to StringViewUtils.startBuilder. Otherwise the hint is returned
            // exactly as given.
            if (isRequired) {
                return StringViewUtils.startBuilder(hint, " ")
                        .append(LocalizationManager.localize("delivery_address_detail_mandatory_field_hint").toString())
                        .toString();
            }
            return hint;
        }

        @Override
        public final String formatHint(String originalTranslation, String substitution, String charSequence) {
            // Same rule as transformHint, but for substituted translations: the marker key is
            // localized with the same substitution and charSequence, so both parts are formatted
            // from the same arguments.
            if (isRequired) {
                return StringViewUtils.startBuilder(originalTranslation, " ")
                        .append(LocalizationManager.localizeWith("delivery_address_detail_mandatory_field_hint",
                                substitution, charSequence).toString())
                        .toString();
            }
            return originalTranslation;
        }

        /**
         * Changing the flag alters the hint text and whether the field can block submission.
         * updateSubmitButton is not called here, so code that changes the flag after onCreate must
         * call it to refresh the button.
         */
        public void setRequired(boolean required) {
            isRequired = required;
            refreshText();
        }
    }

    @Override
    public final String getToolbarTitle() {
        // Without "extra.mode" the new-address title is used. With a mode, position 1 from
        // ModeMappings.addressModePosition gives the new title, and any other position gives the
        // edit title.
        return LocalizationManager.localize(getIntent().hasExtra("extra.mode")
                    ? (com.google.android.gms.internal.mlkit_vision_common.ModeMappings.addressModePosition(getIntent().getStringExtra("extra.mode")) == 1)
                        ? "delivery_address_detail_new_title"
                        : "delivery_address_detail_edit_title"
                    : "delivery_address_detail_new_title").toString();
    }

    /**
     * The form's views, looked up by onCreate from the address layout.
     */
    public static class AddressBinding {
        public AdvancedEditTextLocalizable companyName;
        public AdvancedEditTextLocalizable street;
        public AdvancedEditTextLocalizable postalCode;
        public AdvancedEditTextLocalizable town;
        public AdvancedEditTextLocalizable internalIdentifier;
        public AdvancedEditTextLocalizable supInformation;
        public AdvancedEditTextLocalizable district;
        /**
         * Visible only outside checkout. Its value becomes the default flag in buildAddress.
         */
        public SwitchLocalizable defaultAddress;
        /**
         * Visible only in checkout. It is never copied into buildAddress, and onCreate unchecks it
         * before any restore.
         */
        public SwitchLocalizable addToMyAddress;
        public SimpleProgressButton submitButton;
        /**
         * Shown only when the bill-or-contact extra is true.
         */
        public TextViewFont warningView;
    }

    /**
     * Serializable snapshot of all seven text fields, both switches and hasUnsavedChanges, stored
     * in the instance-state bundle under "state".
     */
    public static class SavedState implements Serializable {
        private String companyName;
        private String street;
        private String postalCode;
        private String town;
        private String internalIdentifier;
        private String supInformation;
        private String district;
        private boolean isDefault;
        private boolean hasUnsavedChanges;
        private boolean isAddToMyAddress;

        private SavedState() {}

        /**
         * Reads the live views, so binding must already have been assigned by onCreate.
         */
        private static SavedState create(AddressActivity activity) {
            SavedState savedState = new SavedState();
            savedState.companyName = AppUtils.toStringOrNull(activity.binding.companyName.getText());
            savedState.street = AppUtils.toStringOrNull(activity.binding.street.getText());
            savedState.postalCode = AppUtils.toStringOrNull(activity.binding.postalCode.getText());
            savedState.town = AppUtils.toStringOrNull(activity.binding.town.getText());
            savedState.internalIdentifier = AppUtils.toStringOrNull(activity.binding.internalIdentifier.getText());
            savedState.supInformation = AppUtils.toStringOrNull(activity.binding.supInformation.getText());
            savedState.district = AppUtils.toStringOrNull(activity.binding.district.getText());
            savedState.isDefault = activity.binding.defaultAddress.isChecked();
            savedState.hasUnsavedChanges = activity.hasUnsavedChanges;
            savedState.isAddToMyAddress = activity.binding.addToMyAddress.isChecked();
            return savedState;
        }

        /**
         * Writes the snapshot back into the views. onCreate calls this after the text watcher is
         * attached to all seven fields, so restored text passes through that watcher.
         */
        private void apply(AddressActivity activity) {
            activity.binding.companyName.setText(companyName);
            activity.binding.street.setText(street);
            activity.binding.postalCode.setText(postalCode);
            activity.binding.town.setText(town);
            activity.binding.internalIdentifier.setText(internalIdentifier);
            activity.binding.supInformation.setText(supInformation);
            activity.binding.district.setText(district);
            activity.binding.defaultAddress.setChecked(isDefault);
            activity.hasUnsavedChanges = hasUnsavedChanges;
            activity.binding.addToMyAddress.setChecked(isAddToMyAddress);
        }
    }

    /**
     * Builds a fresh Address instead of changing the one passed in. Id, user address and
     * department uid come from this.address, so a null address throws here. The seven text fields
     * and the default flag come from the form; addToMyAddress is not included.
     */
    public final Address buildAddress() {
        Address address = new Address();
        address.setId(this.address.getId());
        address.setUserAddress(this.address.getUserAddress());
        address.setDepartmentUid(this.address.getDepartmentUid());
        address.setCompanyName(AppUtils.toStringOrNull(binding.companyName.getText()));
        address.setStreet(AppUtils.toStringOrNull(binding.street.getText()));
        address.setPostalCode(AppUtils.toStringOrNull(binding.postalCode.getText()));
        address.setTown(AppUtils.toStringOrNull(binding.town.getText()));
        address.setSupInformation(AppUtils.toStringOrNull(binding.supInformation.getText()));
        address.setDistrict(AppUtils.toStringOrNull(binding.district.getText()));
        address.setInternalIdentifier(AppUtils.toStringOrNull(binding.internalIdentifier.getText()));
        address.setDefaultAddress(binding.defaultAddress.isChecked());
        return address;
    }

    public final void updateSubmitButton() {
        // && binds tighter than ||, so the button is enabled either when the bill-or-contact extra
        // is true or when every required field is non-empty; fields that are not required always
        // pass their clause. Example: with the extra absent, street required and street empty, the
        // street clause is false, so the button is disabled and drawn at alpha 0.4.
        boolean shouldBeEnabled = getIntent().hasExtra("EXTRA_IS_BILL_OR_CONTACT")
                                && getIntent().getBooleanExtra("EXTRA_IS_BILL_OR_CONTACT", false)
                            || (!TextUtils.isEmpty(binding.companyName.getText()) || !binding.companyName.isRequired)
                            && (!TextUtils.isEmpty(binding.street.getText()) || !binding.street.isRequired)
                            && (!TextUtils.isEmpty(binding.postalCode.getText()) || !binding.postalCode.isRequired)
                            && (!TextUtils.isEmpty(binding.town.getText()) || !binding.town.isRequired)
                            && (!TextUtils.isEmpty(binding.internalIdentifier.getText()) || !binding.internalIdentifier.isRequired)
                            && (!TextUtils.isEmpty(binding.supInformation.getText()) || !binding.supInformation.isRequired)
                            && (!TextUtils.isEmpty(binding.district.getText()) || !binding.district.isRequired);
        binding.submitButton.setEnabled(shouldBeEnabled);
        binding.submitButton.setAlpha(shouldBeEnabled ? 1f : 0.4f);
    }

    @Override
    public final int getContainerId() {
        return R.id.contentContainer;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Inflated with a null parent so the root view can be used directly as the content view.
        View view = getLayoutInflater().inflate(R.layout.activity_address, null, false);
        // Every required view must be present in the inflated layout
        int missingId = 0;
        if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar_layout) == null) {
            missingId = R.id.app_bar_layout;
        } else if ((SimpleProgressButton) ViewBindings.findChildViewById(view, R.id.btn_address_submit) == null) {
            missingId = R.id.btn_address_submit;
        } else if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.content) == null) {
            missingId = R.id.content;
        } else if ((AdvancedEditTextLocalizable) ViewBindings.findChildViewById(view, R.id.et_company_name) == null) {
            missingId = R.id.et_company_name;
        } else if ((AdvancedEditTextLocalizable) ViewBindings.findChildViewById(view, R.id.et_district) == null) {
            missingId = R.id.et_district;
        } else if ((AdvancedEditTextLocalizable) ViewBindings.findChildViewById(view, R.id.et_internal_identifier) == null) {
            missingId = R.id.et_internal_identifier;
        } else if ((AdvancedEditTextLocalizable) ViewBindings.findChildViewById(view, R.id.et_postal_code) == null) {
            missingId = R.id.et_postal_code;
        } else if ((AdvancedEditTextLocalizable) ViewBindings.findChildViewById(view, R.id.et_street) == null) {
            missingId = R.id.et_street;
        } else if ((AdvancedEditTextLocalizable) ViewBindings.findChildViewById(view, R.id.et_sup_information) == null) {
            missingId = R.id.et_sup_information;
        } else if ((AdvancedEditTextLocalizable) ViewBindings.findChildViewById(view, R.id.et_town) == null) {
            missingId = R.id.et_town;
        } else if ((Guideline) ViewBindings.findChildViewById(view, R.id.guideline_address) == null) {
            missingId = R.id.guideline_address;
        } else if ((SwitchLocalizable) ViewBindings.findChildViewById(view, R.id.switch_add_to_my_address) == null) {
            missingId = R.id.switch_add_to_my_address;
        } else if ((SwitchLocalizable) ViewBindings.findChildViewById(view, R.id.switch_default_address) == null) {
            missingId = R.id.switch_default_address;
        } else if ((AdvancedToolbar) ViewBindings.findChildViewById(view, R.id.toolbar) == null) {
            missingId = R.id.toolbar;
        } else if ((DepartmentView) ViewBindings.findChildViewById(view, R.id.toolbarDepartment) == null) {
            missingId = R.id.toolbarDepartment;
        } else if ((TextViewFont) ViewBindings.findChildViewById(view, R.id.tv_address_warning) == null) {
            missingId = R.id.tv_address_warning;
        }
        // Only the first missing id, in the order checked above, is reported, as a
        // NullPointerException naming its resource.
        if (missingId != 0) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the layout's root to be a LinearLayout.
        LinearLayout layout = (LinearLayout) view;
        sessionHolder = new AddressLayoutBinding(layout);
        setContentView(layout);
        super.onCreate(savedInstanceState);
        repository = AddressRepository.getInstance(getApplicationContext());
        isCheckout = getIntent().hasExtra("extra.is.checkout") && getIntent().getBooleanExtra("extra.is.checkout", false);
        // A missing extra leaves address null, which gives empty fields and an unchecked default
        // switch below.
        address = getIntent().hasExtra("extra.address")
                ? (Address) getIntent().getSerializableExtra("extra.address")
                : null;
        // The checkout flag picks the colour applied to both the action bar and the department
        // view.
        int color = 0;
        if (isCheckout) {
            color = R.color.colorAccent;
        } else {
            color = R.color.header_primary;
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(color, null)));
        }
        // The presence checks above have passed, so each of these ids exists in the layout.
        AddressBinding addressBinding = new AddressBinding();
        addressBinding.companyName = (AdvancedEditTextLocalizable) layout.findViewById(R.id.et_company_name);
        addressBinding.street = (AdvancedEditTextLocalizable) layout.findViewById(R.id.et_street);
        addressBinding.postalCode = (AdvancedEditTextLocalizable) layout.findViewById(R.id.et_postal_code);
        addressBinding.town = (AdvancedEditTextLocalizable) layout.findViewById(R.id.et_town);
        addressBinding.internalIdentifier = (AdvancedEditTextLocalizable) layout.findViewById(R.id.et_internal_identifier);
        addressBinding.supInformation = (AdvancedEditTextLocalizable) layout.findViewById(R.id.et_sup_information);
        addressBinding.district = (AdvancedEditTextLocalizable) layout.findViewById(R.id.et_district);
        addressBinding.defaultAddress = (SwitchLocalizable) layout.findViewById(R.id.switch_default_address);
        addressBinding.addToMyAddress = (SwitchLocalizable) layout.findViewById(R.id.switch_add_to_my_address);
        addressBinding.submitButton = (SimpleProgressButton) layout.findViewById(R.id.btn_address_submit);
        addressBinding.warningView = (TextViewFont) layout.findViewById(R.id.tv_address_warning);
        DepartmentView departmentView = (DepartmentView) layout.findViewById(R.id.toolbarDepartment);
        binding = addressBinding;
        departmentView.setBackgroundColor(getResources().getColor(color, null));
        binding.submitButton.setOnClickListener(new AppClickListener(this, 1));
        binding.defaultAddress.setText(LocalizationManager.localize("delivery_address_detail_default_address"));
        // Only these four fields are marked required, so only they show the mandatory marker and
        // can disable the submit button.
        binding.companyName.setRequired(true);
        binding.street.setRequired(true);
        binding.postalCode.setRequired(true);
        binding.town.setRequired(true);
        // One watcher instance is shared by all seven text fields.
        binding.companyName.addTextChangedListener(textWatcher);
        binding.street.addTextChangedListener(textWatcher);
        binding.postalCode.addTextChangedListener(textWatcher);
        binding.town.addTextChangedListener(textWatcher);
        binding.internalIdentifier.addTextChangedListener(textWatcher);
        binding.supInformation.addTextChangedListener(textWatcher);
        binding.district.addTextChangedListener(textWatcher);
        // Reset before the restore step, so a restored snapshot can override it and a fresh screen
        // starts unchecked.
        binding.addToMyAddress.setChecked(false);
        boolean restored = false;
        // Restored state takes priority over the intent address. A bundle without "state", or one
        // holding a null snapshot, falls back to the address fields.
        if (savedInstanceState != null && savedInstanceState.containsKey("state")) {
            SavedState savedState = (SavedState) savedInstanceState.getSerializable("state");
            if (savedState != null) {
                savedState.apply(this);
                restored = true;
            }
        }
        if (!restored) {
            binding.companyName.setText(address != null ? address.getCompanyName() : null);
            binding.street.setText(address != null ? address.getStreet() : null);
            binding.postalCode.setText(address != null ? address.getPostalCode() : null);
            binding.town.setText(address != null ? address.getTown() : null);
            binding.internalIdentifier.setText(address != null ? address.getInternalIdentifier() : null);
            binding.supInformation.setText(address != null ? address.getSupInformation() : null);
            binding.district.setText(address != null ? address.getDistrict() : null);
        }
        // The listener is detached while the initial value is set, so that programmatic change
        // does not reach checkedChangeListener. After a restore, the switch keeps the value from
        // the snapshot.
        binding.defaultAddress.setOnCheckedChangeListener(null);
        if (!restored) binding.defaultAddress.setChecked(address != null && address.getDefaultAddress() != null
                ? address.getDefaultAddress()
                : false);
        binding.defaultAddress.setOnCheckedChangeListener(checkedChangeListener);
        // Sets the button state once for the initial field contents.
        updateSubmitButton();
        binding.defaultAddress.setOnCheckedChangeListener(checkedChangeListener);
        // In checkout only the add-to-my-address switch is visible; otherwise only the
        // default-address switch is visible.
        binding.defaultAddress.setVisibility(!isCheckout ? View.VISIBLE : View.GONE);
        binding.addToMyAddress.setVisibility(isCheckout ? View.VISIBLE : View.GONE);
        // Bill or contact addresses are read-only: the warning is shown, every text field is
        // disabled, and updateSubmitButton enables submission whatever the fields contain.
        boolean isBillOrContactAddress = !getIntent().hasExtra("EXTRA_IS_BILL_OR_CONTACT")
                ? false
                : getIntent().getBooleanExtra("EXTRA_IS_BILL_OR_CONTACT", false);
        AppUtils.setVisibleOrGone(binding.warningView, isBillOrContactAddress);
        AddressBinding _b = binding;
        AppUtils.setEnabledSafe(_b.companyName, !isBillOrContactAddress);
        AppUtils.setEnabledSafe(_b.companyName, !isBillOrContactAddress);
        AppUtils.setEnabledSafe(_b.street, !isBillOrContactAddress);
        AppUtils.setEnabledSafe(_b.postalCode, !isBillOrContactAddress);
        AppUtils.setEnabledSafe(_b.town, !isBillOrContactAddress);
        AppUtils.setEnabledSafe(_b.internalIdentifier, !isBillOrContactAddress);
        AppUtils.setEnabledSafe(_b.supInformation, !isBillOrContactAddress);
        AppUtils.setEnabledSafe(_b.district, !isBillOrContactAddress);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the menu be shown even though no items are added here.
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // super runs first, then the form snapshot is stored under "state", the same key onCreate
        // looks for.
        super.onSaveInstanceState(outState);
        outState.putSerializable("state", SavedState.create(this));
    }
}
