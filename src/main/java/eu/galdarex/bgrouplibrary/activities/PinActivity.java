/*
 * Shows a PIN entry screen with four dot views, a numeric pad and a message line, and can also
 * offer fingerprint authentication. Callers build the launch intent with createIntent. onCreate
 * inflates and checks the layout, wires the pad listener, presets a cancelled result and shows the
 * TITLE extra as the message. setMessage records the error flag that updatePinDots later reads to
 * colour the dots, which it fills according to enteredPin. Each onStart may create a keystore key,
 * a cipher and a fingerprint request, and onStop cancels that request, so authentication runs only
 * between the two calls.
 */
package eu.galdarex.bgrouplibrary.activities;

import auth.FingerprintHandler;

import app.util.GroupHeaderBinding;

import app.binding.ViewDelegate;

import app.ui.search.MultiTypeCallbackAdapter;

import layouts.LayoutBinding;

import app.util2.AppUtils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import eu.galdarex.bgrouplibrary.R;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.repository.SecurityMeasuresRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;
import eu.galdarex.bgrouplibrary.views.NumPadView;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class PinActivity extends BaseActivity {

    // constants
    public static final String REQUEST_CODE = "extra.request.code";
    /**
     * Extra keys read back by this activity: USER selects the security measures in onStart, TITLE
     * becomes the first message, and ALTERNATIVE must be 2 for fingerprint to be offered.
     */
    public static final String USER = "extra.user";
    public static final String TITLE = "extra.title";
    public static final String MODE = "extra.mode";
    public static final String ALTERNATIVE = "extra.alternative";

    public static final int DEFAULT_MODE = 0;

    // bindings
    public GroupHeaderBinding binding;

    public int pinLength = 0;
    public String title = "";
    /**
     * Digits typed so far. updatePinDots fills one dot per character, and a null value leaves
     * every dot empty.
     */
    public String enteredPin = "";
    public FingerprintHandler fingerprintHandler;
    /**
     * Set by setMessage and read by updatePinDots to choose the red error styling for the dots and
     * the message.
     */
    public boolean hasError = false;
    public SecurityMeasuresRepository repository;

    /**
     * Builds the launch intent. The user is read back in onStart with getSerializableExtra.
     * REQUEST_CODE is not set here, so unless the caller adds it, the result intent carries -1.
     */
    public static Intent createIntent(Context context, User user, String title, int mode, int alternative) {
        Intent intent = new Intent(context, PinActivity.class);
        intent.putExtra(USER, user);
        intent.putExtra(TITLE, title);
        intent.putExtra(MODE, mode);
        intent.putExtra(ALTERNATIVE, alternative);
        return intent;
    }

    /**
     * Copies the caller's REQUEST_CODE extra, or -1 when it is absent, into a fresh intent so the
     * caller can tell which request the result answers.
     */
    public final Intent createResultIntent() {
        Intent intent = new Intent();
        intent.putExtra(REQUEST_CODE, getIntent().getIntExtra(REQUEST_CODE, -1));
        return intent;
    }

    public final void setMessage(String message, boolean isError) {
        ((TextView) binding.messageView).setText(message);
        ((TextView) binding.messageView).setTextColor(ContextCompat.getColor(this, isError ? R.color.red : R.color.text_primary));
        // Stored so that a later updatePinDots call repaints the dots and the message in the same
        // error state.
        hasError = isError;
    }

    // update number of dots
    public final void updatePinDots() {

        // Picks the red tint and the error background when hasError is set. All dots share one
        // foreground drawable.
        int tint = ContextCompat.getColor(this, hasError ? R.color.red : R.color.mode_color);
        int dotBackground = hasError ? R.drawable.pin_view_background_error : R.drawable.pin_view_background;
        Drawable dotForeground = ContextCompat.getDrawable(this, R.drawable.pin_view_foreground);

        // Each dot gets the background and the tint, but it gets the foreground only while its
        // index is below the PIN length. With enteredPin "12" and four dots, indices 0 and 1 are
        // filled and indices 2 and 3 are cleared.
        for (int index = 0; index < ((ImageView[]) binding.dots).length; index++) {

            ((ImageView[]) binding.dots)[index].setBackgroundResource(dotBackground);

            ((ImageView[]) binding.dots)[index].setColorFilter(tint);
            ((ImageView[]) binding.dots)[index].setImageDrawable((enteredPin != null) && (enteredPin.length() > index) ? dotForeground : null);

        }

        ((TextView) binding.messageView).setTextColor(ContextCompat.getColor(this, hasError ? R.color.red : R.color.text_primary));

    }

    /**
     * Reports the master container of activity_pin as this activity's container id.
     */
    @Override
    public final int getContainerId() {
        return R.id.master_container;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Inflates the layout without a parent, then looks up each required child in turn.
        // missingId is updated before every lookup, so if one returns null, the exception below
        // names the first absent view.
        View view = getLayoutInflater().inflate(R.layout.activity_pin, null, false);
        int missingId = R.id.app_bar_layout;
        if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar_layout) != null) {
            missingId = R.id.master_container;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.master_container) != null) {
                missingId = R.id.ivFingerprint;
                AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivFingerprint);
                if (iconView != null) {
                    missingId = R.id.ivInputFour;
                    ImageView dotView1 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivInputFour);
                    if (dotView1 != null) {
                        missingId = R.id.ivInputOne;
                        ImageView dotView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivInputOne);
                        if (dotView2 != null) {
                            missingId = R.id.ivInputThree;
                            ImageView dotView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivInputThree);
                            if (dotView3 != null) {
                                missingId = R.id.ivInputTwo;
                                ImageView dotView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivInputTwo);
                                if (dotView4 != null) {
                                    missingId = R.id.numpad;
                                    NumPadView numPadView = (NumPadView) ViewBindings.findChildViewById(view, R.id.numpad);
                                    if (numPadView != null) {
                                        missingId = R.id.toolbar;
                                        AdvancedToolbar toolbar = (AdvancedToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                        if (toolbar != null) {
                                            missingId = R.id.toolbarDepartment;
                                            if ((DepartmentView) ViewBindings.findChildViewById(view, R.id.toolbarDepartment) != null) {
                                                missingId = R.id.tvTitle;
                                                TextView messageView = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                                if (messageView != null) {
                                                    // The root of activity_pin is cast to LinearLayout,
                                                    // so a different root type throws
                                                    // ClassCastException.
                                                    LinearLayout layout = (LinearLayout) view;
                                                    LayoutBinding layoutBinding = new LayoutBinding(layout, iconView, dotView1, dotView2,
                                                            dotView3, dotView4, numPadView, toolbar, messageView, 2);
                                                    // The binding goes into sessionHolder and becomes
                                                    // the content view before super.onCreate is called,
                                                    // so the view is already attached when the base
                                                    // setup runs.
                                                    sessionHolder = layoutBinding;
                                                    setContentView(layout);

                                                    super.onCreate(savedInstanceState);

                                                    binding = new GroupHeaderBinding(layoutBinding);
                                                    // getSupportActionBar below depends on this toolbar
                                                    // having been set as the action bar.
                                                    setSupportActionBar((Toolbar) binding.toolbar);

                                                    getSupportActionBar().setDisplayShowTitleEnabled(true);
                                                    // The screen title comes from the localized
                                                    // change-PIN string, while the TITLE extra is shown
                                                    // as the message instead.
                                                    setTitle(LocalizationManager.localize("local_authentication_change_pin_title").toString());

                                                    // Kept for onStart, which looks up the user's
                                                    // security measures.
                                                    repository = SecurityMeasuresRepository.getInstance(getApplicationContext());

                                                    ((NumPadView) binding.numPad).setListener(new ViewDelegate(this, 10));

                                                    // Presets a cancelled result that carries the
                                                    // request code, so leaving the screen before any
                                                    // other setResult call reports cancellation.
                                                    setResult(RESULT_CANCELED, createResultIntent());

                                                    // Extras
                                                    // title
                                                    setMessage(getIntent().getStringExtra(TITLE), false);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full package:id/name
        // of that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean isBaseMenuAllowed() {
        return false;
    }

    @Override
    public final boolean isCartMenuAllowed() {
        return false;
    }

    // Fingerprint
    @Override
    public final void onStart() {
        super.onStart();
        // Fingerprint is offered only when the device supports it, the caller passed ALTERNATIVE 2
        // (an absent extra counts as 1), and the stored measures for the USER extra have
        // alternative 1. Because of the && order, the repository is queried only after the first
        // two checks pass.
        boolean fingerprintRequired = AppUtils.isFingerprintAvailable(this) &&
                getIntent().getIntExtra(ALTERNATIVE, 1) == 2 &&
                repository.getMeasures((User) getIntent().getSerializableExtra(USER)).getAlternative() == 1;
        // When the flag is false, no key work is done and the icon below is hidden. The icon's
        // visibility depends on this flag alone, so it also shows when no handler could be
        // created.
        if (fingerprintRequired) {

            MultiTypeCallbackAdapter fingerprintListener = new MultiTypeCallbackAdapter(this, 12);
            FingerprintManager.CryptoObject cryptoObject = null;

            if (AppUtils.isFingerprintAvailable(this)) {
                // create the key used to authorize the fingerprint authentication
                KeyStore keyStore;
                try {
                    // Any keystore setup failure sets keyStore to null, which leaves cryptoObject
                    // null, and no authentication is started.
                    keyStore = KeyStore.getInstance("AndroidKeyStore");
                    KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                    // The Android keystore takes no input stream, so load(null) just initializes
                    // it before use.
                    keyStore.load(null);
                    // Generates a new AES key under the fixed alias on every call, replacing any
                    // earlier key. Because user authentication is required, the key can encrypt
                    // only after the user authenticates, which is why the cipher is handed to the
                    // fingerprint manager.
                    keyGenerator.init(new KeyGenParameterSpec.Builder("clever-tanken.key",
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(true)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .build());
                    keyGenerator.generateKey();
                } catch (KeyStoreException | NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException | CertificateException | IOException e) {
                    keyStore = null;
                }
                if (keyStore != null) {
                    Cipher cipher;
                    try {
                        // The transformation must match the key's CBC mode and PKCS7 padding. If
                        // the algorithm is unavailable, nothing recovers it and onStart ends with
                        // a RuntimeException.
                        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                    } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                        throw new RuntimeException("Failed to get Cipher", e);
                    }
                    try {
                        keyStore.load(null);
                        // The keystore is loaded again before the key is fetched by alias. Any
                        // listed failure sets cipher to null, so no CryptoObject is built.
                        cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) keyStore.getKey("clever-tanken.key", null));
                    } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException | InvalidKeyException e) {
                        cipher = null;
                    }
                    if (cipher != null) {
                        cryptoObject = new FingerprintManager.CryptoObject(cipher);
                    }
                }
            }

            // Without a crypto object, fingerprintHandler stays null, which also tells onStop that
            // there is nothing to cancel.
            if (cryptoObject == null) {
                fingerprintHandler = null;
            } else {
                fingerprintHandler = new FingerprintHandler();
                fingerprintHandler.callback = fingerprintListener;

                FingerprintManager manager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);


                // A new signal on each start lets onStop abort this request.
                fingerprintHandler.cancellationSignal = new CancellationSignal();
                // Authentication starts only when USE_FINGERPRINT is granted. Otherwise the
                // handler exists with no request pending, and onStop still cancels its signal.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
                    manager.authenticate(cryptoObject, fingerprintHandler.cancellationSignal, 0 /* flags */, fingerprintHandler, null);
                }
            }


        }
        ((ImageView) binding.fingerprintIcon).setVisibility(fingerprintRequired ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onStop() {
        // Cancels the pending request and drops the handler, so the next onStart builds a new key,
        // cipher and signal.
        if (fingerprintHandler != null) {
            fingerprintHandler.cancellationSignal.cancel();
            fingerprintHandler = null;
        }
        super.onStop();
    }


}
