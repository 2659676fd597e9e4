/*
 * Value holder for a services list whose equality, hash and text form all come from that list
 * alone, so two instances with equal lists are equal and hash alike. toString prints it as
 * PredefinedUIServicesCardContent(services=...). A null list makes equals and hashCode throw
 * NullPointerException.
 */
package consent;

import app.common2.CommonUtils;

import java.util.ArrayList;

public final class PredefinedCardContent extends CommonUtils {
    public final ArrayList services;

    public PredefinedCardContent(ArrayList services) {
        this.services = services;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PredefinedCardContent)) {
            return false;
        }
        PredefinedCardContent predefinedCardContent = (PredefinedCardContent) obj;
        return this.services.equals(predefinedCardContent.services);
    }

    @Override
    public final int hashCode() {
        return this.services.hashCode();
    }

    @Override
    public final String toString() {
        return "PredefinedUIServicesCardContent(services=" + this.services + ")";
    }
}
