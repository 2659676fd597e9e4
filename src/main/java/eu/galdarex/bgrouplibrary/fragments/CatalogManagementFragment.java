/*
 * Shows a spinner that lets a user with key account management switch between the full catalog and
 * their key account, and saves that choice to the user. onCreateView inflates the layout, checks
 * that each required view exists, keeps the spinner and the apply button and attaches their
 * listeners. onViewCreated then fills the spinner and records its position as the stored baseline.
 * From then on updateUI enables the apply button only while the spinner differs from that
 * baseline, and store writes the choice, saves the user and moves the baseline.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.binding.ActionPanelBinding;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.galdarex.bgrouplibrary.fragments.ClickHandler;
import app.common2.CommonUtils;
import app.product.related.SpinnerItemSelectedListener;
import app.ui.util.BaseDecoder;

import eu.galdarex.bgrouplibrary.R;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

import java.util.LinkedList;
import java.util.List;

public class CatalogManagementFragment extends UserAwareFragment {
   private AppCompatSpinner catalogSpinner;
   private SimpleProgressButton btnApply;
   /**
    * Spinner position as last stored, which hasDataChanged compares against the live position.
    */
   private int currentlyStoredSelection;

   /**
    * Option 0 is the full catalog, offered only to users who are not key-account-only; the key
    * account name is always the last option.
    */
   private void initializeKeyAccountPanel() {
      User user = getUser();
      if (null != user) {
         if (user.isKeyAccountManagementActivated()) {
            List<String> options = new LinkedList<>();
            String fullCatalogOption = LocalizationManager.getText("settings_key_account_full_catalog").toString();
            if (!user.isKeyAccountOnly()) {
               options.add(fullCatalogOption);
            }
            String keyAccountName = user.getKeyAccountName();
            options.add(keyAccountName);

            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner, R.id.spinner_item_name, options);
            adapter.setDropDownViewResource(R.layout.spinner_item);
            catalogSpinner.setAdapter(adapter);

            if (user.isKeyAccountSelected()) {
               // The key account, the last option, is preselected when it is already stored as
               // selected. The second argument turns off the selection animation.
               catalogSpinner.setSelection(options.size() - 1, false);
            }
         }
      }

      // Taken after any preselection, so the initial setSelection does not count as a change; when
      // the spinner got no adapter, the position is AdapterView.INVALID_POSITION.
      this.currentlyStoredSelection = catalogSpinner.getSelectedItemPosition();
   }

   /**
    * Empty override, so a user change leaves the spinner as it is; the lint annotation silences
    * the missing-super-call check.
    */
   @Override
   @SuppressLint("MissingSuperCall")
   public void onUserChanged() {
   }

   private boolean hasDataChanged() {
      return this.currentlyStoredSelection != catalogSpinner.getSelectedItemPosition();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflated without a parent, so the root is the layout's own top view, which is cast to
      // ConstraintLayout below.
      View rootView = inflater.inflate(R.layout.fragment_catalog_management, null, false);

      // looks up every required child view; the first missing one is reported by its id
      int missingViewId = R.id.btn_address_submit;
      SimpleProgressButton applyButton = (SimpleProgressButton) BaseDecoder.findDescendantView(rootView, R.id.btn_address_submit);
      if (applyButton != null) {
         ConstraintLayout layout = (ConstraintLayout) rootView;
         missingViewId = R.id.catalog_spinner;
         AppCompatSpinner spinner = (AppCompatSpinner) BaseDecoder.findDescendantView(rootView, R.id.catalog_spinner);
         if (spinner != null) {
            missingViewId = R.id.separator_two;
            View catalogSpinnerItemLayout = BaseDecoder.findDescendantView(rootView, R.id.separator_two);
            if (catalogSpinnerItemLayout != null) {
               missingViewId = R.id.tvCountry;
               if ((TextViewFont) BaseDecoder.findDescendantView(rootView, R.id.tvCountry) != null) {
                  missingViewId = R.id.tvDescription;
                  if ((TextViewLocalizable) BaseDecoder.findDescendantView(rootView, R.id.tvDescription) != null) {
                     missingViewId = R.id.tvTitle;
                     if ((TextViewFont) BaseDecoder.findDescendantView(rootView, R.id.tvTitle) != null) {
                        // The binding is built only once all six views are found; the three text
                        // views are checked but not kept.
                        setViewBinding(new ActionPanelBinding(layout, applyButton, spinner, catalogSpinnerItemLayout));

                        catalogSpinner = spinner;
                        catalogSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 1));

                        btnApply = applyButton;
                        btnApply.setOnClickListener(new ClickHandler(this, 27));

                        return layout;
                     }
                  }
               }
            }
         }
      }
      // The first view that was not found is reported by its resource name, and the fragment
      // cannot be created.
      String resourceName = rootView.getResources().getResourceName(missingViewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Must run after onCreateView, because catalogSpinner is only assigned there.
      initializeKeyAccountPanel();
   }

   public final void updateUI() {
      // btnApply is assigned in onCreateView, so this must not be called before the view exists.
      btnApply.setEnabled(hasDataChanged());
   }

   /**
    * Static entry point that forwards to the private click handler.
    */
   public static void onStoreClicked(CatalogManagementFragment fragment, View view) {
      fragment.handleApplyClick(view);
   }

   private void handleApplyClick(View view) {
      this.store();
   }

   private void store() {
      // Nothing is saved when the selection still matches the stored one.
      if (!hasDataChanged()) {
         return;
      }

      User user = getUser();

      if (null != user) {
         // The loading state is switched on before saveUser and off again after it returns.
         btnApply.setLoading(true);
         {
            int selectedItemPosition = catalogSpinner.getSelectedItemPosition();
            // With both options shown, position 0 is the full catalog and 1 the key account, so
            // choosing 1 stores true and choosing 0 stores false.
            user.setKeyAccountSelected(selectedItemPosition > 0);
            CommonUtils.saveUser(user, false);
            btnApply.setLoading(false);
            // Moving the baseline makes hasDataChanged false, so the next updateUI disables the
            // button.
            currentlyStoredSelection = selectedItemPosition;
            updateUI();
         }
      }
   }

}
