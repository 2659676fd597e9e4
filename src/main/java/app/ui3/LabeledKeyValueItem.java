package app.ui3;

import android.text.TextUtils;

import app.ui.items.ListItem;

/**
 * Extends KeyValueItem matching with a label.
 */
public final class LabeledKeyValueItem extends KeyValueItem {
	public final String label;

	public LabeledKeyValueItem(String id, String key, String label) {
		super(id, key);
		this.label = label;
	}

	/**
	 * Needs the same type, a matching key and id from the parent, and equal labels; two null
	 * labels match under TextUtils.equals.
	 */
	@Override
	public final boolean isSame(ListItem other) {
		if (other instanceof LabeledKeyValueItem) {
			if (super.isSame(other)) {
				String otherLabel = ((LabeledKeyValueItem) other).label;
				if (TextUtils.equals(label, otherLabel)) {
					return true;
				}
			}
		}
		return false;
	}
}
