/*
 * Callback that receives the BgroupEditText whose text was edited.
 */
package app.gift;

import eu.galdarex.bgrouplibrary.views.BgroupEditText;

public interface EditTextCallback {
    void onTextEdited(BgroupEditText inputField);
}
