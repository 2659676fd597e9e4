/*
 * Holds a count in a public final field; the label argument isn't stored.
 */
package consent;

public final class ConsentTileState {
    public static final ConsentTileStateCompanion Companion = new ConsentTileStateCompanion();
    public final int count;

    public ConsentTileState(String label, int count) {
        this.count = count;
    }

}
