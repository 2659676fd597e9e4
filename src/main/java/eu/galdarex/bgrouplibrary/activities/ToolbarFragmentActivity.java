package eu.galdarex.bgrouplibrary.activities;

import android.view.View;
import app.gift.ViewBindingHolder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.LinearLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;

import androidx.core.content.ContextCompat;

public class ToolbarFragmentActivity
        extends BaseActivity {

    public AdvancedToolbar toolbar;

    @Override
    public final int getContainerId() {
        return R.id.toolbarContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewBindingHolder viewBindingHolder = ViewBindingHolder.inflate(getLayoutInflater());
        this.sessionHolder = viewBindingHolder;
        this.toolbar = (AdvancedToolbar) viewBindingHolder.secondary;
        setContentView((LinearLayout) viewBindingHolder.primary);
        Bundle bundle = getIntent().getExtras();
        if (bundle.getBoolean("SHOW_TOOLBAR", true)) {
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(bundle.getString("TOOLBAR_TITLE", ""));
            }
            Drawable navigationIcon = toolbar.getNavigationIcon();
            Context applicationContext = getApplicationContext();
            if (navigationIcon != null) {
                navigationIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            }
        }
        if (getIntent().getStringExtra("FRAGMENT_CLASS") != null) {
            try {
                Class<?> cls = Class.forName(getIntent().getStringExtra("FRAGMENT_CLASS"));
                showMasterFragment(cls, getIntent().getExtras(), cls.getSimpleName());
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final boolean isBaseMenuAllowed() {
        return false;
    }

    @Override
    public final boolean isCartMenuAllowed() {
        return false;
    }
}
