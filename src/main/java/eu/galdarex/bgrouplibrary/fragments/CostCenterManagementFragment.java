package eu.galdarex.bgrouplibrary.fragments;

import app.common.DispatchRunnable;

import app.product.related.SwitchingObserver;

import app.ui2.CostCenterSpinnerAdapter;
import app.ui2.LiveDataObserver;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import app.binding.EmptyStateBinding;
import app.ui.common.ApiClient;
import app.ui.util.BaseDecoder;
import app.user.PreferencesHolder;

import eu.galdarex.bgrouplibrary.R;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostObject;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

import java.util.List;

import app.collections2.CollectionUtils;

/**
 * Abstract Child fragment class used to serve cost center management relate operation
 */
public abstract class CostCenterManagementFragment extends MasterFragment {
	protected CostCenterSpinnerAdapter costCenterAdapter;
	protected CostCenterSpinnerAdapter purchaseReasonAdapter;
	protected CostCenterSpinnerAdapter costObjectAdapter;

	private AppCompatSpinner costCenterSpinner;
	private AppCompatSpinner costObjectSpinner;
	private AppCompatSpinner purchaseReasonSpinner;


	/**
	 * Used to only disable the listeners
	 */
	private void disableListeners() {
		// Only the first spinner is checked because all three are assigned together in
		// onCreateView. Before that, all of them are null.
		if (costCenterSpinner != null) {
			costCenterSpinner.setOnItemSelectedListener(null);
			costObjectSpinner.setOnItemSelectedListener(null);
			purchaseReasonSpinner.setOnItemSelectedListener(null);
		}
	}

	/**
	 * Used to only enable the listeners
	 */
	private void enableListeners() {
		if (costCenterSpinner != null) {
			costCenterSpinner.setOnItemSelectedListener(costCenterItemClickListener);
			costObjectSpinner.setOnItemSelectedListener(costObjectItemClickListener);
			purchaseReasonSpinner.setOnItemSelectedListener(purchaseReasonItemClickListener);
		}
	}

	/**
	 * Used to handle the item selection of the spinners
	 */
	final AdapterView.OnItemSelectedListener costCenterItemClickListener = new CostCenterSelectionListener(this, 0);
	final AdapterView.OnItemSelectedListener costObjectItemClickListener = new CostCenterSelectionListener(this, 1);
	final AdapterView.OnItemSelectedListener purchaseReasonItemClickListener = new CostCenterSelectionListener(this, 2);


	/**
	 * Applies the given cost center management to the given fragment
	 */
	public static void onManagementReceived(CostCenterManagementFragment fragment, CostCenterManagement costCenterManagement) {
		fragment.applyManagement(costCenterManagement);
	}

	/**
	 * This method receive the cost center management and update the view
	 */
	private void applyManagement(CostCenterManagement costCenterManagement) {
		// Listeners are detached while the adapters are refilled and selections applied. Otherwise
		// those programmatic changes would reach the selection handlers.
		disableListeners(); //disable the listeners
		{
			if (costCenterManagement != null) {
				onCostCenterManagement(costCenterManagement); // update data and UI
			}
		}
		enableListeners(); // enable the listeners
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		costCenterAdapter = createCostCenterAdapter();
		costObjectAdapter = createCostObjectAdapter();
		purchaseReasonAdapter = createPurchaseReasonAdapter();

		// This observer is tied to the fragment's lifecycle. The one added in onViewCreated stops
		// together with the view.
		ApiClient.client.costCenterData.observe(this, new LiveDataObserver(this, 0));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout root must be a LinearLayout, because it is cast to one below.
		View rootView = inflater.inflate(R.layout.fragment_line_item_cost_center, null, false);

		// looks up every required child view; the first missing one is reported by its id
		int missingViewId = R.id.cost_center_level_cost_center_label;
		if ((TextViewFont) BaseDecoder.findDescendantView(rootView, R.id.cost_center_level_cost_center_label) != null) {
			missingViewId = R.id.cost_center_level_cost_object_label;
			if ((TextViewFont) BaseDecoder.findDescendantView(rootView, R.id.cost_center_level_cost_object_label) != null) {
				missingViewId = R.id.cost_center_level_purchase_reason_label;
				if ((TextViewFont) BaseDecoder.findDescendantView(rootView, R.id.cost_center_level_purchase_reason_label) != null) {
					missingViewId = R.id.fragment_settings_cost_center;
					AppCompatSpinner costCenterSpinnerView = (AppCompatSpinner) BaseDecoder.findDescendantView(rootView, R.id.fragment_settings_cost_center);
					if (costCenterSpinnerView != null) {
						missingViewId = R.id.fragment_settings_cost_object;
						AppCompatSpinner costObjectSpinnerView = (AppCompatSpinner) BaseDecoder.findDescendantView(rootView, R.id.fragment_settings_cost_object);
						if (costObjectSpinnerView != null) {
							missingViewId = R.id.fragment_settings_purchase_reason;
							AppCompatSpinner purchaseReasonSpinnerView = (AppCompatSpinner) BaseDecoder.findDescendantView(rootView, R.id.fragment_settings_purchase_reason);
							if (purchaseReasonSpinnerView != null) {
								LinearLayout layout = (LinearLayout) rootView;
								setViewBinding(new EmptyStateBinding(layout, costCenterSpinnerView, costObjectSpinnerView, purchaseReasonSpinnerView, 5));
								costCenterSpinner = costCenterSpinnerView;
								costObjectSpinner = costObjectSpinnerView;
								purchaseReasonSpinner = purchaseReasonSpinnerView;

								// Clickability comes from isEditable(), which subclasses can
								// override to lock the spinners.
								costCenterSpinner.setClickable(isEditable());
								costCenterSpinner.setAdapter(costCenterAdapter);
								costObjectSpinner.setClickable(isEditable());
								costObjectSpinner.setAdapter(costObjectAdapter);
								purchaseReasonSpinner.setClickable(isEditable());
								purchaseReasonSpinner.setAdapter(purchaseReasonAdapter);
								// Listeners are attached only after all three adapters are set.
								enableListeners();

								return layout;
							}
						}
					}
				}
			}
		}
		String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingViewId));
		throw new NullPointerException(message);
	}

	/**
	 * Used to load cost center management and update UI after fragment is created
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// load() posts the cache read, so it runs after onViewCreated has returned.
		load();

		ApiClient.client.costCenterData.observe(getViewLifecycleOwner(), new SwitchingObserver(this, 3));
	}

	private void loadAndUpdateUI() {
		// Returns null when nothing is cached. updateUI then leaves the adapters untouched but
		// still re-enables the listeners.
		Object cachedObject = PreferencesHolder.get("COST_CENTER_MANAGEMENT", CostCenterManagement.class, null);
		CostCenterManagement management = (CostCenterManagement) cachedObject;
		updateUI(management);
	}

	/**
	 * Used to tell whether the spinners can be used
	 */
	public boolean isEditable() {
		return true;
	}


	/**
	 * Used to post the loading of the cost center management to a handler
	 */
	public final void load() {
		new Handler().post(new DispatchRunnable(this, 28));
	}

	/**
	 * Reloads the cost center management out of the cache and updates the view
	 */
	public static void loadFromCache(CostCenterManagementFragment fragment) {
		fragment.loadAndUpdateUI();
	}


	/**
	 * Takes the same disable, update, enable path as applyManagement, but holds the fragment's
	 * lock while doing so.
	 */
	private synchronized void updateUI(CostCenterManagement apiManagement) {
		disableListeners();
		{
			if (apiManagement != null) {
				onCostCenterManagement(apiManagement);
			}
		}
		enableListeners();
	}

	/**
	 * Fills the adapters and shows the spinners according to the management level
	 */
	private void onCostCenterManagement(CostCenterManagement costCenterManagement) {
		// All three adapters are cleared even for an inactive management. In that case the spinner
		// visibility is left as it was.
		costCenterAdapter.clear();
		costObjectAdapter.clear();
		purchaseReasonAdapter.clear();

		if (costCenterManagement.isActive()) {
			// The level of ksm decides which rows are shown. For example, ksm 2 shows the cost
			// center and cost object rows and hides the purchase reason row. The cost object
			// adapter is not filled here; updateCostObjectAdapter fills it.
			int ksm = costCenterManagement.getKsm();

			((View) costCenterSpinner.getParent()).setVisibility(ksm >= 1 ? View.VISIBLE : View.GONE);
			if (ksm >= 1) {
				costCenterAdapter.bindManagement(costCenterManagement);
				costCenterAdapter.applySelection(costCenterSpinner);
			}
			((View) costObjectSpinner.getParent()).setVisibility(ksm >= 2 ? View.VISIBLE : View.GONE);
			((View) purchaseReasonSpinner.getParent()).setVisibility(ksm >= 3 ? View.VISIBLE : View.GONE);
			if (ksm >= 3) {
				purchaseReasonAdapter.bindManagement(costCenterManagement);
				purchaseReasonAdapter.applySelection(purchaseReasonSpinner);
			}
		}
		// Called for active and inactive management alike.
		onDataLoaded(costCenterManagement);
	}

	/**
	 * Called after the cost center management has been applied; does nothing by default
	 */
	public void onDataLoaded(CostCenterManagement costCenterManagement) {
	}

	/**
	 * Used to get the default cost object item
	 */
	public int getDefaultItem(List<CostObject> costCenterObject) {
		// Returns the index of the first cost object marked as default, or 0 when there is none or
		// the list is empty.
		for(int i = 0 ; i < costCenterObject.size() ; i++) {
			CostObject costObject = costCenterObject.get(i);
			if(costObject.isDefaultCO()) return costCenterObject.indexOf(costObject);
		}
		return 0;
	}

	/**
	 * This method refills the cost object adapter with the cost objects of the selected cost center
	 */
	public void updateCostObjectAdapter(CostCenter selectedCostCenter) {
		// The adapter is cleared even when the new list is empty, which leaves the cost object
		// spinner without items.
		costObjectAdapter.clear();
		List<CostObject> costObjects = selectedCostCenter.getCostObjects().getCostObjects();

		if (CollectionUtils.isNotEmpty(costObjects)) {
			costObjectAdapter.addAll(costObjects);

			int defaultItem = getDefaultItem(costObjects);
				// The spinner selection is moved to the default item before the adapter is told
				// about that item.
				costObjectSpinner.setSelection(defaultItem);
			CostObject selectedCostObject = (CostObject) costObjectAdapter.getItem(defaultItem);
			costObjectAdapter.notifyItemChanged(selectedCostObject);
		}
	}

	public abstract CostCenterSpinnerAdapter createCostCenterAdapter();

	public abstract CostCenterSpinnerAdapter createPurchaseReasonAdapter();

	public abstract CostCenterSpinnerAdapter createCostObjectAdapter();
}
