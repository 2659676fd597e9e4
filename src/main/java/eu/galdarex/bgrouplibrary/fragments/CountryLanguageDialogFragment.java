/*
 * Shows a dialog with no title and no cancel that hosts an embedded CountryLanguageFragment for
 * choosing country and language inside a LanguageActivity. onAttach keeps the host activity and
 * onDetach clears it. onViewCreated finds the child fragment from the layout, hides its title and
 * apply button, hands it the selection listener, turns on auto change and wires the OK button.
 * show adds the dialog only when no fragment with the same tag is already added.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.gift.ClickDispatcher;

import app.ui.search.MultiTypeCallbackAdapter;
import app.ui2.LocaleSelectionListener;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.LanguageActivity;
import eu.galdarex.bgrouplibrary.views.localization.ProgressButtonLocalizable;

public class CountryLanguageDialogFragment extends AppCompatDialogFragment {
   public static final String TAG = CountryLanguageDialogFragment.class.getSimpleName();

   public LanguageActivity mActivity;
   public View mRootView;
   public ProgressDialog mProgressDialog;
   public CountryLanguageFragment countryLanguageFragment;

   private ProgressButtonLocalizable btnOk;
   /**
    * Handed to the embedded fragment in onViewCreated.
    */
   private LocaleSelectionListener mListener = new MultiTypeCallbackAdapter(this, 1);

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // The cast throws ClassCastException if the host is not a LanguageActivity.
      mActivity = (LanguageActivity) context;
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog dialog = super.onCreateDialog(savedInstanceState);
      // requestFeature has to happen before the window gets content, which is why it runs as the
      // dialog is created.
      dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      return dialog;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The two-argument inflate attaches the view to container whenever container is not null.
      return inflater.inflate(R.layout.fragment_localization_dialog, container);
   }

   @Override
   public void onDetach() {
      super.onDetach();
      // Clearing the reference stops the fragment from holding an activity it is no longer
      // attached to.
      mActivity = null;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      btnOk = (ProgressButtonLocalizable) view.findViewById(R.id.btnOK);
      // The child fragment is declared in the layout, and the calls below need it to be found
      // there.
      countryLanguageFragment = (CountryLanguageFragment) getChildFragmentManager().findFragmentById(R.id.fragment_country_language);
      countryLanguageFragment.setTitleVisible(false);
      countryLanguageFragment.setApplyButtonVisible(false);
      countryLanguageFragment.setListener(mListener);
      countryLanguageFragment.setAutoChange(true);
      // The dialog cannot be dismissed by back or by an outside touch, only through the OK
      // button's handler.
      this.setCancelable(false);

      btnOk.setOnClickListener(new ClickDispatcher(this, 5));
      mRootView = view;
   }

   @Override
   public void show(FragmentManager manager, String tag) {
      Fragment existingFragment = manager.findFragmentByTag(tag);
      // Skips showing when a fragment with this tag is already added, for example after a second
      // quick request.
      if (existingFragment != null && existingFragment.isAdded()) return;

      super.show(manager, tag);
   }
}
