package eu.galdarex.bgrouplibrary.data;

/**
 * A localized text together with the key it was looked up by and where it came from.
 */
public class LocalizedString {

    /**
     * LOCALIZED: found in the active table; FALLBACK: found in the fallback table; NOT_LOCALIZED:
     * found nowhere, so the text is null.
     */
    public enum State {
        LOCALIZED,
        FALLBACK,
        NOT_LOCALIZED
    }

    private final String key;
    private final String text;
    private final State state;

    public LocalizedString(String key, String text, State state) {
        this.key = key;
        this.text = text;
        this.state = state;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }

    public State getState() {
        return state;
    }

    public boolean isLocalized() {
        return state != State.NOT_LOCALIZED;
    }

    /**
     * The localized text; a key without localization shows as the key itself.
     */
    @Override
    public String toString() {
        return text != null ? text : key;
    }
}
