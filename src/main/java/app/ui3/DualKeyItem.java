/*
 * A list item holding a key and a label, used for diffing.
 */
package app.ui3;

import android.text.TextUtils;

import app.ui.items.ListItem;

public final class DualKeyItem extends ListItem {
	public final String key;
	public final String label;

	public DualKeyItem(String key, String label) {
		// Every instance passes "1" as its id, so two DualKeyItems always tie on id.
		super("1");
		this.key = key;
		this.label = label;
	}

	/**
	 * Only key and id are compared, so items that differ only in label count as the same.
	 */
	@Override
	public final boolean isSame(ListItem other) {
		if (other instanceof DualKeyItem) {
			DualKeyItem item = (DualKeyItem) other;
			String otherKey = item.key;
			if (TextUtils.equals(key, otherKey)) {
				String otherId = item.id;
				if (TextUtils.equals(id, otherId)) {
					return true;
				}
			}
		}
		return false;
	}
}
