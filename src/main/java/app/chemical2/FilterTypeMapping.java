/*
 * Maps Filter.Type ordinals to case numbers: DEPARTMENT to 1 and EMPLOYEE to 2, with other
 * constants left at 0. Each store is guarded separately, so a missing constant leaves only its
 * slot at 0.
 */
package app.chemical2;

import eu.galdarex.bgrouplibrary.data.db.chemical.Filter;

public abstract class FilterTypeMapping {
	public static final int[] $SwitchMap$eu$bgroup$bgrouplibrary$data$db$chemical$Filter$Type;

	static {
		int[] mapping = new int[Filter.Type.values().length];
		try {
			mapping[Filter.Type.DEPARTMENT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[Filter.Type.EMPLOYEE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$eu$bgroup$bgrouplibrary$data$db$chemical$Filter$Type = mapping;
	}
}
