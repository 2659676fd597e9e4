package layouts;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the address form screen: only its root; the form's views are looked up into an
 * AddressActivity.AddressBinding.
 */
public final class AddressLayoutBinding implements ViewBinding {

    public final LinearLayout rootView;

    public AddressLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
