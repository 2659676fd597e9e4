/*
 * Shared pattern for four-character strings such as "1YN-".
 */
package app.consent;

import regex.RegexPattern;

public abstract class ConsentPatterns {
    /**
     * Only "1" followed by exactly three of n, N, y, Y or "-" matches.
     */
    public static final RegexPattern consentPattern = new RegexPattern("^[1][nNyY-][nNyY-][nNyY-]$");
}
