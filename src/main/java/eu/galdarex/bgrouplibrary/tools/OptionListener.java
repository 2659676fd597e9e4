/*
 * Callback that receives the DialogOption a user picked, or the dismiss option from
 * EditTextDismissListener.
 */
package eu.galdarex.bgrouplibrary.tools;

public interface OptionListener {
    void onOptionSelected(DialogOption option);
}
