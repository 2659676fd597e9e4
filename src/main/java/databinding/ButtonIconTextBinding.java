/*
 * Wraps an inflated button_icon_text layout so that callers can reach its icon and its text as
 * fields. inflate builds the view tree and passes it to bind. bind looks up both children by id
 * and throws, naming the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;

/** Binding of button_icon_text: the icon and text of an IconTextButton. */
public final class ButtonIconTextBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ImageView buttonIcon;
    public final TextView buttonText;

    private ButtonIconTextBinding(LinearLayout rootView, ImageView buttonIcon, TextView buttonText) {
        this.rootView = rootView;
        this.buttonIcon = buttonIcon;
        this.buttonText = buttonText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated against parent but not attached, so it takes its layout params from
     * parent. Attaching is done afterwards by addView, so a true attachToParent needs a non-null
     * parent.
     */
    public static ButtonIconTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.button_icon_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonIconTextBinding bind(View rootView) {
        // id always holds the id being looked up, so the exception names the view that failed. For
        // example, if buttonIcon is found and buttonText is not, the message names buttonText.
        int id = R.id.buttonIcon;
        ImageView buttonIcon = rootView.findViewById(id);
        if (buttonIcon != null) {
            id = R.id.buttonText;
            TextView buttonText = rootView.findViewById(id);
            if (buttonText != null) {
                return new ButtonIconTextBinding((LinearLayout) rootView, buttonIcon, buttonText);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
