package eu.galdarex.bgrouplibrary.views.localization;

/**
 * Controls Views that provide (add) localization of their internal data
 * text/string data in general (Title, TextContent, ...)
 * Implementing controls refresh their presented text when one of these methods is called.
 */
public interface HasLocalizedText
{
    /**
     * During the call of this refreshLocalization the control is supposed to refresh his localization by it's own relevant data.
     */
    void refreshLocalization();

    /**
     * During the call of this refreshLocalization the control is supposed to refresh his localization
     * by use of the given fallback data.
     *
     * @param cid Fallback climbCountryID
     * @param lid Fallback languageID
     */
    void refreshLocalization(String cid, String lid);
}
