/*
 * Stacks a spinner and a number-only edit text in one frame and shows just one of them.
 * setEditable swaps in the edit text, preloaded with the current item. Pressing Done or hiding the
 * keyboard swaps back and turns the typed number into a selection, adding it to the adapter when
 * it is new. lastSelection is saved when the dropdown opens or editing starts and is restored when
 * the input is blank. setAdapter has to come before setEditable, which reads the adapter.
 */
package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import eu.galdarex.bgrouplibrary.R;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class EditableSpinner extends FrameLayout implements BgroupEditText.OnKeyBoardHiddenListener, BgroupSpinner.OnSpinnerEventsListener {
    private BgroupSpinner spinner;
    private BgroupEditText editText;
    /**
     * Recorded when the dropdown opens or the editable state is set. It is 0 until then, and it is
     * restored when the typed text is blank.
     */
    private int lastSelection;
    private ArrayAdapter<String> adapter;
    private String value;

    /**
     * Safe as a field initializer because the superclass constructor has already stored the
     * context.
     */
    private InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

    public EditableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both children are built from the same XML attributes, so either one takes on the styling
        // declared for this view.
        spinner = new BgroupSpinner(context, attrs);
        spinner.setId(R.id.editableSpinnerSpinner);
        spinner.setDuplicateParentStateEnabled(true);
        spinner.setOnSpinnerEventsListener(this);
        addView(spinner);

        editText = new BgroupEditText(context, attrs);
        editText.setId(R.id.editableSpinnerText);
        editText.setVisibility(View.GONE);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setOnKeyBoardHiddenListener(this);
        // Selecting all on focus means typing replaces the preloaded item instead of appending to
        // it.
        editText.setSelectAllOnFocus(true);

        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Done runs the same path as a hidden keyboard, then closes the keyboard; it returns true
        // to consume Done and false for any other action.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                if (i == EditorInfo.IME_ACTION_DONE){
                    onKeyBoardHidden(editText);
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        addView(editText);

    }

    public String getValue() {
        return value;
    }

    void setValue(String value) {
        this.value = value;
    }

    public void setAdapter(ArrayAdapter adapter) {
        this.adapter = adapter;
        spinner.setAdapter(adapter);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        spinner.setOnItemSelectedListener(listener);
    }

    public void setSelection(int position) {
        spinner.setSelection(position);
    }

    public int getSelectedItemPosition() {
        return spinner.getSelectedItemPosition();
    }

    /**
     * Requires an adapter with a selected item: with no selection the position is -1 and getItem
     * on an ArrayAdapter throws.
     */
    public void setEditable(boolean value) {
        editText.setVisibility(value ? View.VISIBLE : View.GONE);
        spinner.setVisibility(value ? View.GONE : View.VISIBLE);

        lastSelection = spinner.getSelectedItemPosition();
        String currentItem = adapter.getItem(lastSelection);

        if (value) {
            editText.setText(currentItem);
            editText.requestFocus();
            // SHOW_FORCED opens the keyboard right away, so the user can type without tapping the
            // field first.
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        } else {
            spinner.requestFocus();
        }
    }

    @Override
    public void onKeyBoardHidden(View view) {

        spinner.setVisibility(VISIBLE);
        spinner.requestFocus();

        editText.setVisibility(View.GONE);

        String text = editText.getText().toString();
        // Cleared so the next editing session starts from the preloaded item only.
        editText.setText("");

        if (StringUtils.isBlank(text)) {
            spinner.setSelection(lastSelection);
        } else {
            // Rebuilds the item list and picks the typed value. Example: with items "1", "5",
            // "10", typing "5" selects index 1, and typing "7" appends it and selects index 3. The
            // adapter must accept clear and addAll; one backed by a fixed array throws
            // UnsupportedOperationException.
            List<String> values = new LinkedList<>();

            for (int i = 0; i < adapter.getCount(); i++) {
                values.add(adapter.getItem(i));
            }

            int pos = values.indexOf(text);

            if (pos < 0) {
                values.add(text);
                pos = values.indexOf(text);
            }

            adapter.clear();
            adapter.addAll(values);

            // Selects the position with animation turned off.
            spinner.setSelection(pos, false);
        }

    }

    @Override
    public boolean onSpinnerOpened(AppCompatSpinner spinner) {
        lastSelection = spinner.getSelectedItemPosition();
        return false;
    }

    /**
     * Passes the state down to both children so the hidden one matches when it is shown again.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        spinner.setEnabled(enabled);
        editText.setEnabled(enabled);

    }

    @Override
    public void onSpinnerClosed(AppCompatSpinner spinner) {

    }
}
