package app.ui.common;

/**
 * A group of field checks that is itself checked like a single field.
 */
public interface FormField extends LiveDataHolder {
}
