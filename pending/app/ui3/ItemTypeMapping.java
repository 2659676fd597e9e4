/*
 * Builds a lookup array sized to the number of ItemCount constants, mapping slots 0, 1 and 2 to 1,
 * 2 and 3. Each store is guarded on its own, so a NoSuchFieldError skips only that slot.
 */
package app.ui3;

public abstract class ItemTypeMapping {
	public static final int[] $SwitchMap$app$ui3$ItemCount;

	static {
		// Needs at least three ItemCount constants; a shorter array throws
		// ArrayIndexOutOfBoundsException, which is not caught.
		int[] mapping = new int[ItemCount.values().length];
		try {
			ItemCount count = ItemCount.ONE;
			mapping[0] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			ItemCount count = ItemCount.ONE;
			mapping[1] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			ItemCount count = ItemCount.ONE;
			mapping[2] = 3;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$app$ui3$ItemCount = mapping;
	}
}
