/*
 * Routes clicks from four chemical-list controls to the fragment's static handlers. The int given
 * at construction picks the handler, so one class serves every button.
 */
package app.chemical2;

import android.view.View;

import eu.galdarex.bgrouplibrary.fragments.chemical.ChemicalListFragment;

public final class ChemicalFilterClickListener implements View.OnClickListener {
	public final int filterType;
	public final ChemicalListFragment fragment;

	public ChemicalFilterClickListener(ChemicalListFragment fragment, int filterType) {
		this.filterType = filterType;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		ChemicalListFragment fragment = this.fragment;
		// 0 filters by employee, 1 by department and 2 starts a scan; any other value, negatives
		// included, clears the filter.
		switch (filterType) {
			case 0:
				ChemicalListFragment.onEmployeeFilterClick(fragment, view);
				return;
			case 1:
				ChemicalListFragment.onDepartmentFilterClick(fragment, view);
				return;
			case 2:
				ChemicalListFragment.onScanClick(fragment, view);
				return;
			default:
				ChemicalListFragment.onClearFilterClick(fragment, view);
				return;
		}
	}
}
