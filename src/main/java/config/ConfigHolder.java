package config;

import dialogs.Dialog2;

/**
 * config stays null until assigned and is mutable.
 */
public final class ConfigHolder {

    public Dialog2 config;
}
