package progressbutton;

/**
 * Attribute set of the circular progress button: index 10 the text shown on completion, 11 the
 * text shown on error.
 */
public final class ProgressButtonStyleable {

    private ProgressButtonStyleable() {
    }

    public static final int[] attrs = com.dd.circular.progress.button.R.styleable.CircularProgressButton;
}
