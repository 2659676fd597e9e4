/*
 * Extends KeyValueItem matching with an enabled flag.
 */
package app.ui3;

import app.ui.items.ListItem;

public final class FlaggedKeyValueItem extends KeyValueItem {
	public final boolean enabled;

	public FlaggedKeyValueItem(String key, String label, boolean enabled) {
		super(key, label);
		this.enabled = enabled;
	}

	/**
	 * Both items must be this type, pass the parent's key and id check, and share the flag; the
	 * same key and id with true against false gives false.
	 */
	@Override
	public final boolean isSame(ListItem other) {
		if (other instanceof FlaggedKeyValueItem) {
			if (super.isSame(other)) {
				boolean otherEnabled = ((FlaggedKeyValueItem) other).enabled;
				if (enabled == otherEnabled) {
					return true;
				}
			}
		}
		return false;
	}
}
