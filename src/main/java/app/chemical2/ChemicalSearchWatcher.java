/*
 * Pushes the search box text to the fragment's applyFilter after every edit, ignoring the before
 * and during callbacks.
 */
package app.chemical2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import eu.galdarex.bgrouplibrary.fragments.chemical.ChemicalListFragment;

public final class ChemicalSearchWatcher implements TextWatcher {
	public final ChemicalListFragment fragment;

	public ChemicalSearchWatcher(ChemicalListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// Null or empty text becomes null, so the fragment gets null rather than ""; "ab" passes
		// as "ab" and " " passes unchanged because it is not empty.
		String query = (!TextUtils.isEmpty(editable != null ? editable.toString() : null) && editable != null) ? editable.toString() : null;
		this.fragment.applyFilter(query);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
