/*
 * Pairs a numeric code with a message key. Equality and hash use only the code, so two instances
 * with the same code but different keys are equal and land in the same hash bucket.
 */
package app.callbacks;

public final class MessageKey {
    public final int code;
    public final String messageKey;

    public MessageKey(final int code, final String messageKey) {
        this.code = code;
        this.messageKey = messageKey;
    }

    @Override
    public final boolean equals(final Object object) {

        if (this == object) return true;
        else if (object != null && MessageKey.class == object.getClass()) {
            final boolean result = this.code == ((MessageKey)object).code;
            return result;
        }

        return false;
    }

    @Override
    public final int hashCode() { return code; }
}
