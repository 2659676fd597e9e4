/*
 * Builds the side-menu greeting from the current hour and the user's name. It picks one of three
 * localized greetings and appends either the first name alone or the full name.
 */
package eu.galdarex.bgrouplibrary.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import java.util.Calendar;

public class Toolbox {

    @NonNull
    public static String getWelcomeMessage( final String firstName,  final String lastName,  final boolean fullNameInHeader) {
        // The full name is used only when the flag is set and both first and last name are
        // non-empty.
        boolean shouldUseFullName = !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName) && fullNameInHeader;
        // Calendar.getInstance reads the device's default time zone. Hours 3 to 10 get the morning
        // greeting, 11 to 16 the day greeting, and 17 through 2 the evening one, so hour 14 greets
        // for the day.
        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hourOfDay >= 3 && hourOfDay < 11) {
            return append(LocalizationManager.localizeWithArgs("common_sidemenu_login_greeting_morning").toString(), firstName, lastName, shouldUseFullName);
        } else if (hourOfDay >= 11 && hourOfDay < 17) {
            return append(LocalizationManager.localizeWithArgs("common_sidemenu_login_greeting_day").toString(), firstName, lastName, shouldUseFullName);
        } else {
            return append(LocalizationManager.localizeWithArgs("common_sidemenu_login_greeting_evening").toString(), firstName, lastName, shouldUseFullName);
        }
    }

    @NonNull
    private static String append( final String greeting,  final String firstName, final String lastName, final boolean useFullName) {
        StringBuilder builder = new StringBuilder();
        builder.append(greeting).append(" ");
        if (useFullName) {
            builder.append(firstName).append(" ").append(lastName);
        } else {
            builder.append(firstName);
        }
        return builder.toString();
    }
}
