/*
 * Turns an int code back into its RestrictionType constant, rejecting any unknown code.
 */
package app.consent3;

public final class RestrictionTypeCompanion {

    public static RestrictionType fromCode(int code) {
        try {
            RestrictionType type;
            // 0 gives NOT_ALLOWED, 1 gives REQUIRE_CONSENT, 2 gives REQUIRE_LI; any other value,
            // such as 3 or -1, throws a Throwable whose message carries that code.
            if (code != 0) {
                if (code != 1) {
                    if (code != 2) {
                        throw new Throwable("Invalid Value for RestrictionType: " + code);
                    }
                    type = RestrictionType.REQUIRE_LI;
                } else {
                    type = RestrictionType.REQUIRE_CONSENT;
                }
            } else {
                type = RestrictionType.NOT_ALLOWED;
            }
            return type;
        } catch (Throwable thrown) {
            // Hands the same Throwable to rethrow, so the caller receives it unchanged although
            // fromCode declares no checked exception.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original Throwable is thrown as
        // is.
        throw (T) thrown;
    }
}
