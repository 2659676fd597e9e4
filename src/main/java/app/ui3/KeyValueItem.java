/*
 * Base item that matches on id and key through TextUtils.equals, where two nulls count as equal.
 */
package app.ui3;

import android.text.TextUtils;

import app.ui.items.ListItem;

public class KeyValueItem extends ListItem {
	public final String key;

	public KeyValueItem(String id, String key) {
		super(id);
		this.key = key;
	}

	/**
	 * Any subclass passes the instanceof check, so this can return true against a subclass even
	 * when that subclass's own isSame returns false.
	 */
	@Override
	public boolean isSame(ListItem other) {
		if (other instanceof KeyValueItem) {
			KeyValueItem o = (KeyValueItem) other;
			String otherKey = o.key;
			if (TextUtils.equals(key, otherKey)) {
				String otherId = o.id;
				if (TextUtils.equals(id, otherId)) {
					return true;
				}
			}
		}
		return false;
	}
}
