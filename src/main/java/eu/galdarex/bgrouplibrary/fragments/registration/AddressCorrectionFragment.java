/*
 * Fragment that lists corrected address candidates from the registration data and lets the user
 * confirm one through an action-bar item. onCreateView styles the list and loads the items from
 * the REGISTRATION_DATA argument. onOptionsItemSelected then picks the first selected candidate
 * and shows a snackbar if there is none. Otherwise, when onAttach captured the host context, it
 * pops the back stack and passes the candidate to the first fragment in the host's manager, if
 * that fragment is a RegistrationParentFragment.
 */
package eu.galdarex.bgrouplibrary.fragments.registration;

import app.ui2.LayoutManagerType;

import com.google.android.material.snackbar.Snackbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DividerItemDecoration;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.utils.UniqueIdGenerator;

import correction.CorrectedModelAdapter;
import correction.CorrectedModelCallback;
import holders.BaseViewHolder;

import eu.galdarex.bgrouplibrary.activities.RegistrationActivity;
import eu.galdarex.bgrouplibrary.data.CorrectedModel;
import eu.galdarex.bgrouplibrary.data.RegistrationData;
import eu.galdarex.bgrouplibrary.fragments.RecyclerViewFragment;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import androidx.core.content.ContextCompat;

import java.util.Iterator;

public class AddressCorrectionFragment extends RecyclerViewFragment<CorrectedModelAdapter, CorrectedModel> {
    /**
     * Generated once when the class loads, and used both to add the menu item and to match the
     * chosen item's id.
     */
    private static final int MENU_ID = UniqueIdGenerator.getUniqueId();
    private BaseViewHolder onAddressSelectedListener;

    @Override
    public CorrectedModelAdapter createAdapter() {
        return new CorrectedModelAdapter(getContext(), new CorrectedModelCallback(this));
    }

    @Override
    public LayoutManagerType getLayoutManagerType() {
        return LayoutManagerType.LINEAR_LAYOUT_MANAGER;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_registration_address_correction;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is stored only when the host context is a BaseViewHolder; otherwise it
        // stays null and confirming a selection does nothing beyond consuming the click.
        if (context instanceof BaseViewHolder) {
            onAddressSelectedListener = (BaseViewHolder) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call the options menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item = menu.add(0, MENU_ID, 0, LocalizationManager.localize("search_results_facets_apply").toString());
        SpannableString s = new SpannableString(item.getTitle());
        // Colors the whole title, from index 0 to its length, with the accent color.
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorAccent)), 0, s.length(), 0);
        item.setTitle(s);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.recyclerview_divider_address);
        // A missing divider drawable stops view creation with an exception.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider.setDrawable(drawable);

        RecyclerView recyclerView = getRecyclerView();
        // The height is switched to wrap content so the list takes only the space its rows need.
        recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        recyclerView.addItemDecoration(divider);

        // Requires arguments holding a RegistrationData under REGISTRATION_DATA; a missing bundle
        // or key ends in a NullPointerException here.
        setItems(((RegistrationData) getArguments().getSerializable("REGISTRATION_DATA")).getCorrectedModels());

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ID) {
            CorrectedModelAdapter adapter = getAdapter();
            CorrectedModel correctedModel = null;
            // Example: with items A (not selected), B (selected) and C (selected), the loop stops
            // at B; with no selected item it ends with null.
            Iterator iterator = adapter.items.iterator();

            // find the first selected address, or null when none is selected
            do {
                if (!iterator.hasNext()) {
                    correctedModel = null;
                    break;
                }

                correctedModel = (CorrectedModel) iterator.next();
            } while (!correctedModel.isSelected());

            if (correctedModel == null) {
                // -1 is Snackbar.LENGTH_SHORT.
                Snackbar.make(getView(), LocalizationManager.localize("register_address_selection_no_address_selected_alert").toString(), -1).show();
            } else {
                BaseViewHolder listener = onAddressSelectedListener;
                if (listener != null) {
                    // The cast requires the host to be a RegistrationActivity; any other
                    // BaseViewHolder host throws a ClassCastException here.
                    FragmentActivity activity = (RegistrationActivity) listener;
                    activity.getSupportFragmentManager().popBackStack();
                    // Only the first entry of getFragments() is checked. Registration runs only when that
                    // entry is a RegistrationParentFragment.
                    Fragment fragment = (Fragment) activity.getSupportFragmentManager().getFragments().get(0);
                    if (fragment instanceof RegistrationParentFragment) {
                        ((RegistrationParentFragment) fragment).buildQueryCreateUserAndExecuteRegistrationRequest(correctedModel);
                    }
                }
            }

            // Returning true marks the item as handled whether or not a candidate was found.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean showEmptyTextMessage() {
        return false;
    }
}
