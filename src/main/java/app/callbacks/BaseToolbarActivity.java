package app.callbacks;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import eu.galdarex.bgrouplibrary.R;

public abstract class BaseToolbarActivity extends BaseActivity {
	
	/**
	 * Subclasses supply the title, which is set in onCreate once the toolbar is set up.
	 */
	public abstract String getToolbarTitle();

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		if (getSupportActionBar() == null) {
			setSupportActionBar((Toolbar)findViewById(R.id.toolbar));

			final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.setDisplayShowHomeEnabled(true);
				setTitle(getToolbarTitle());
			}
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(final MenuItem menuItem) {
	       
		// The home item is consumed here; every other item goes to the superclass.
		if (android.R.id.home == menuItem.getItemId()) {
	    	onHomeSelected();
	        return true;
	    }
		
		return super.onOptionsItemSelected(menuItem);
	}

	/**
	 * Click on the toolbar's filter view (DispatchingClickListener action 14). Screens that show a
	 * filter view override this; the plain toolbar screen has no filter to open.
	 */
	public void onFilterViewClicked() {
	}
}
