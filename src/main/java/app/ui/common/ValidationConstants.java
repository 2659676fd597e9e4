package app.ui.common;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public abstract class ValidationConstants {
    /**
     * Input mask pattern for email input
     */
    public static final Pattern emailPattern = Pattern.compile("^[A-Z0-9a-zäÄöÖüÜ.!#$%&*/=?^_`{}~+-]+@[A-Za-z0-9äÄöÖüÜ.-]+\\.[A-Za-zäÄöÖüÜ]{2,64}$");

    /**
     * One hour in milliseconds
     */
    public static final long oneHourMillis = TimeUnit.HOURS.toMillis(1);
}
