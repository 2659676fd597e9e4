/*
 * Interface with no methods; it declares no contract of its own.
 */
package app.ui2;

public interface FormField {
}
