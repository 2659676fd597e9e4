package eu.galdarex.bgrouplibrary.data;

import java.io.Serializable;

/**
 * The local security settings of one user: the PIN (stored as a hash), the screens it guards
 * (barriers: 0 = order history, 1 = ordering, 2 = approval), the alternative to typing the PIN
 * (0 = none) and whether the settings were advertised to the user. Stored as JSON.
 */
public class SecurityMeasures implements Serializable {

    private String pin;
    private boolean[] barriers = new boolean[3];
    private int alternative;
    private boolean advertised;

    public boolean hasPin() {
        return pin != null && !pin.isEmpty();
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public boolean isBarrierEnabled(int barrier) {
        return barriers != null && barrier >= 0 && barrier < barriers.length && barriers[barrier];
    }

    public void setBarrierEnabled(int barrier, boolean enabled) {
        if (barriers == null || barriers.length <= barrier) {
            boolean[] grown = new boolean[Math.max(3, barrier + 1)];
            if (barriers != null) {
                System.arraycopy(barriers, 0, grown, 0, barriers.length);
            }
            barriers = grown;
        }
        barriers[barrier] = enabled;
    }

    public int getAlternative() {
        return alternative;
    }

    public void setAlternative(int alternative) {
        this.alternative = alternative;
    }

    public void setAdvertised(boolean advertised) {
        this.advertised = advertised;
    }
}
