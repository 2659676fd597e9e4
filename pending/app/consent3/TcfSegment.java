/*
 * Names four segment kinds, each carrying a fixed string in value, and shares one
 * TcfSegmentCompanion instance across all of them.
 */
package app.consent3;

public enum TcfSegment {
    CORE("core"),
    VENDORS_DISCLOSED("vendorsDisclosed"),
    VENDORS_ALLOWED("vendorsAllowed"),
    PUBLISHER_TC("publisherTC");

    public static final TcfSegmentCompanion Companion = new TcfSegmentCompanion();

    public final String value;

    TcfSegment(String str) {
        this.value = str;
    }
}
