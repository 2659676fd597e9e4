/*
 * Three restriction kinds, each tagged with a fixed int code from 0 to 2;
 * RestrictionTypeCompanion.fromCode turns a code back into its constant.
 */
package app.consent3;

public enum RestrictionType {
    NOT_ALLOWED(0),
    REQUIRE_CONSENT(1),
    REQUIRE_LI(2);

    public static final RestrictionTypeCompanion Companion = new RestrictionTypeCompanion();

    public final int code;

    RestrictionType(int i) {
        this.code = i;
    }
}
