/*
 * Opens the zoom fragment in the root content view and passes it the images to show through
 * zoomData. That data is built from either a serialized product or a JSON image list, plus the
 * tapped index.
 */
package eu.galdarex.bgrouplibrary.activities;

import app.callbacks.ProductHolder;
import com.calvitro.mobile.lib.commerce.data.product.Image;
import com.google.gson.reflect.TypeToken;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.calvitro.mobile.lib.commerce.data.product.Product;
import eu.galdarex.bgrouplibrary.fragments.ProductZoomFragment;

import java.lang.reflect.Type;
import java.util.List;

public class ProductZoomActivity extends BaseActivity {

    // constants
    public static final int DEFAULT_FLAGS = 0x00;

    public final MutableLiveData zoomData = new MutableLiveData();

    @Override
    public final int getContainerId() {
        return android.R.id.content;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        if (getIntent().hasExtra("PRODUCT")) {
            // A PRODUCT extra takes precedence over IMAGE_LIST, and with neither extra nothing is
            // posted. CLICKED_PRODUCT_INDEX defaults to 0.
            zoomData.postValue(new ProductHolder(
                    (Product) getIntent().getSerializableExtra("PRODUCT"),
                    getIntent().getIntExtra("CLICKED_PRODUCT_INDEX", 0)));
        } else if (getIntent().hasExtra("IMAGE_LIST")) {
            // The TypeToken keeps the List<Image> element type, which erasure would otherwise
            // drop, so Gson builds Image objects.
            Type imageListType = new TypeToken<List<Image>>() { }.getType();
            List productImages = new Gson().fromJson(getIntent().getStringExtra("IMAGE_LIST"), imageListType);
            zoomData.postValue(new ProductHolder(
                    productImages,
                    getIntent().getIntExtra("CLICKED_PRODUCT_INDEX", 0)));
        }

        try {
            // Any exception from showing the fragment is swallowed, which leaves an empty screen.
            showMasterFragment(ProductZoomFragment.class, null, null);
        } catch (Exception e) {
            // ignored
        }

    }

}
