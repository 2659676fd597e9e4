package eu.galdarex.bgrouplibrary.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import eu.galdarex.bgrouplibrary.fragments.CountryLanguageDialogFragment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * LanguageActivity is an Activity that displays a CountryLanguageDialogFragment
 * for selecting a country and language.
 */
public class LanguageActivity extends AppCompatActivity {

    /**
     * Called when the activity is starting.
     *
     * @param savedInstanceState If the activity is being re-initialized after previously being shut down,
     *                          this Bundle contains the data it most recently supplied in onSaveInstanceState.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Reading the field makes sure BaseActivity is initialized.
        int requestCode = BaseActivity.PERMISSION_REQUEST_CODE;

        // Orientation is locked before super.onCreate. The IllegalStateException some Android
        // versions throw for non-opaque activities is ignored.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException ignored) {
        }

        super.onCreate(savedInstanceState);
        // Shown only on first creation. After recreation the fragment manager restores the dialog,
        // so no duplicate appears.
        if (savedInstanceState == null) {
            CountryLanguageDialogFragment countryLanguageDialogFragment = new CountryLanguageDialogFragment();
            countryLanguageDialogFragment.show(getSupportFragmentManager(), CountryLanguageDialogFragment.TAG);
        }
    }
}
