/*
 * Holds one mutable Dialog reference, null until a caller assigns it.
 */
package config;

import android.app.Dialog;

public final class ConfigHolder {

    public Dialog config;
}
