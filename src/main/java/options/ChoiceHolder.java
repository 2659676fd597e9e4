package options;

import eu.galdarex.bgrouplibrary.tools.DialogOption;

/**
 * The option list shown in an OptionDialog, with the index of the option selected so far.
 */
public final class ChoiceHolder {

    public OptionDialog optionDialog;
    public DialogOption[] options;
    public int selectedIndex;
}
