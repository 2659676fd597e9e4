/*
 * Shows a title and message screen built from fragment arguments, with two successor buttons and
 * an optional vibration. newInstance packs the title, message, vibrate flag and a serializable
 * prompt into a Bundle under fixed keys. onCreateView inflates the frame, requires five child
 * views and binds them. It then reads the same keys back to fill the texts, hide an empty title,
 * let CartViewUtils fill the two buttons from the prompt, and vibrate when asked.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.binding.ToolbarFrameBinding;
import app.ui.common.VibrationHelper;
import app.viewutils.CartViewUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.tools.CartModificationPrompt;

/** A fragment with a text based content. */
public class GenericBindeFragment extends MasterFragment {

    public static GenericBindeFragment newInstance(String title,
                                                   String message,
                                                   boolean shouldVibrate,
                                                   CartModificationPrompt successor) {
        Bundle args = new Bundle();
        // The title key is only written when non-empty; a missing key reads back as null, which
        // TextUtils.isEmpty treats as empty, so the title view is hidden.
        if(!TextUtils.isEmpty(title)) {
            args.putString("arg.title", title);
        }

        args.putString("arg.message", message);
        args.putBoolean("VIBRATE", shouldVibrate);
        // The prompt may be null; onCreateView then passes null on to CartViewUtils.
        args.putSerializable("arg.successor", successor);
        GenericBindeFragment f = new GenericBindeFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.generic_fragment_frame, container, false);
        // Tracks the id of the view being looked up, so the exception names the first view that is
        // missing.
        int i = R.id.custom_included_layout;
        LinearLayout layout;
        if ((layout = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.custom_included_layout)) != null) {
            i = R.id.successor_official_button;
            TextView view1;
            if ((view1 = (TextView)androidx.viewbinding.ViewBindings
                    .findChildViewById(root, R.id.successor_official_button)) != null) {
                i = R.id.successor_unofficial_button;
                TextView view2;
                if ((view2 = (TextView)androidx.viewbinding.ViewBindings
                        .findChildViewById(root, R.id.successor_unofficial_button)) != null) {
                    i = R.id.text_view_message;
                    TextView textView;
                    if ((textView = (TextView)androidx.viewbinding.ViewBindings
                            .findChildViewById(root, R.id.text_view_message)) != null) {
                        i = R.id.text_view_title;
                        TextView title;
                        if ((title = (TextView)androidx.viewbinding.ViewBindings
                                .findChildViewById(root, R.id.text_view_title)) != null) {
                            // Assumes the layout root is a FrameLayout; the same object is
                            // returned at the end.
                            FrameLayout rootFrame = (FrameLayout)root;
                            this.setViewBinding(new ToolbarFrameBinding(rootFrame, layout, view1,
                                    view2, textView, title));
                            Bundle arguments = this.getArguments();
                            // Arguments are null when the fragment was not made through
                            // newInstance; the views then keep their layout texts and no vibration
                            // happens.
                            if (arguments != null) {
                                title.setText(arguments.getString("arg.title"));
                                title.setVisibility(TextUtils.isEmpty(arguments.getString("arg.title"))
                                        ? View.GONE : View.VISIBLE);
                                textView.setText(arguments.getString("arg.message"));
                                // The instanceof test turns a missing key or a value of another
                                // type into null instead of a ClassCastException.
                                CartModificationPrompt prompt = arguments.getSerializable("arg.successor") instanceof CartModificationPrompt
                                        ? (CartModificationPrompt)arguments.getSerializable("arg.successor")
                                        : null;

                                // The unofficial button is passed before the official one,
                                // matching the parameter order the call expects.
                                CartViewUtils.updateSuccessorTexts(prompt, view2, view1);
                                // The default true only applies when the key is absent;
                                // newInstance always writes it, so there the caller's flag
                                // decides.
                                if (arguments.getBoolean("VIBRATE", true)) {
                                    VibrationHelper.vibrate(this.getContext());
                                }
                            }

                            return rootFrame;
                        }
                    }
                }
            }
        }
        String resName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
