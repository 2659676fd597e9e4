/*
 * Builds a lookup array with one slot per ItemKind constant, where slot 0 holds 1 and every other
 * slot stays 0.
 */
package app.chemical2;

import enums.ItemKind;

public abstract class StatusTypeMapping {
	public static final int[] $SwitchMap$enums$ItemKind;

	static {
		int[] mapping = new int[ItemKind.values().length];
		try {
			mapping[0] = 1;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$enums$ItemKind = mapping;
	}
}
