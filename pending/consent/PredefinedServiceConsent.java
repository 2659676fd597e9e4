/*
 * Value holder pairing a consent history list with a boolean status. equals compares both fields,
 * hashCode combines them, and toString builds PredefinedUIServiceConsent(history=..., status=...)
 * by handing the status and a closing parenthesis to StringViewUtils.appendBoolAndChar.
 */
package consent;

import app.common.StringViewUtils;

import java.util.ArrayList;

public final class PredefinedServiceConsent {
    public final ArrayList history;
    public final boolean status;

    public PredefinedServiceConsent(ArrayList history, boolean status) {
        this.history = history;
        this.status = status;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PredefinedServiceConsent)) {
            return false;
        }
        PredefinedServiceConsent predefinedServiceConsent = (PredefinedServiceConsent) obj;
        return this.history.equals(predefinedServiceConsent.history) && this.status == predefinedServiceConsent.status;
    }

    @Override
    public final int hashCode() {
        // The history hash is multiplied by 31, then 1 is added for true or 0 for false; e.g. a
        // history hash of 2 with status true gives 63.
        return (this.history.hashCode() * 31) + (this.status ? 1 : 0);
    }

    @Override
    public final String toString() {
        return StringViewUtils.appendBoolAndChar(new StringBuilder("PredefinedUIServiceConsent(history=").append(this.history).append(", status="), this.status, ')');
    }
}
