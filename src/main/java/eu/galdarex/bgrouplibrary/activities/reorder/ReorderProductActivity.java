package eu.galdarex.bgrouplibrary.activities.reorder;

import android.os.Bundle;

import eu.galdarex.bgrouplibrary.activities.ToolbarFragmentActivity;
import eu.galdarex.bgrouplibrary.fragments.reorder.ReorderProductsFragment;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

/**
 * The reorder screen of the side menu: the reorderable products list under the toolbar with the
 * reorder title.
 */
public class ReorderProductActivity extends ToolbarFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("FRAGMENT_CLASS", ReorderProductsFragment.class.getName());
        getIntent().putExtra("TOOLBAR_TITLE", LocalizationManager.localize("tile_reorder_title").toString());
        super.onCreate(savedInstanceState);
    }
}
