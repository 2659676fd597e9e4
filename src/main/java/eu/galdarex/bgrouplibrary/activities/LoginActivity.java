package eu.galdarex.bgrouplibrary.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import eu.galdarex.bgrouplibrary.fragments.login.LoginFragment;

/**
 * A screen that only holds the login dialog. LoginFragment finishes it when the dialog goes away.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            new LoginFragment().show(getSupportFragmentManager(), LoginFragment.TAG);
        }
    }
}
