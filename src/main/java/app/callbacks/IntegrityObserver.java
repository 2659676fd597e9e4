package app.callbacks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import androidx.appcompat.app.AlertDialog;
import app.inject.IntegrityComponent;
import app.integrity.IntegrityClient;
import app.integrity.IntegrityException;
import app.integrity.IntegrityHolder;
import app.integrity.IntegrityRequest;
import app.integrity.IntegrityRequestHelper;
import app.integrity.TokenRequestTask;
import app.integrity.play.BindRequestRunnable;
import app.promotion.detail.LazyProvider;
import app.integrity.play.PackageVerifier;
import app.integrity.play.PlayIntegrityProvider;
import app.integrity.play.PlayVerifier;
import eu.galdarex.bgrouplibrary.utils.StringUtils;
import app.text.StringTrimmer;
import eu.galdarex.bgrouplibrary.utils.drawables.CartBadgeDrawable;
import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.utils.UserUtils;
import eu.galdarex.bgrouplibrary.fragments.AddToCartCallback;
import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import eu.galdarex.bgrouplibrary.data.response.IntegrityNonceResponse;
import eu.galdarex.bgrouplibrary.data.response.IntegrityResultResponse;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * One observer type serves four streams, and mode decides how each value is cast and handled: 0 is
 * a nonce result, 1 an integrity verdict, 2 the current user, and any other value a cart count. A
 * mode that does not match the value throws ClassCastException on the cast.
 */
public final class IntegrityObserver implements Observer {

    public final int mode;
    public final BaseActivity activity;

    public IntegrityObserver(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.mode;
        if (i == 0) {
            BaseActivity baseActivity = this.activity;
            ResultWrapper<IntegrityNonceResponse> resultWrapper = (ResultWrapper) obj;
            // A failed response, missing data or a blank nonce ends here silently, with no token
            // requested and no listener attached.
            if (resultWrapper.state.success) {
                IntegrityNonceResponse data = resultWrapper.data;
                if (data != null) {
                    String nonce = data.getNonce();
                    if (StringUtils.hasText(nonce)) {
                        IntegrityComponent component;
                        // The component is built at most once per process under the class lock, so
                        // concurrent observers share one instance. The application context is used
                        // unless it is null, and only then the activity.
                        synchronized (IntegrityHolder.class) {
                            if (IntegrityHolder.component == null) {
                                Context applicationContext = baseActivity.getApplicationContext();
                                Context context = applicationContext == null ? baseActivity : applicationContext;
                                IntegrityHolder.component = new IntegrityComponent(context);
                            }
                            component = IntegrityHolder.component;
                        }
                        IntegrityClient integrityClient = (IntegrityClient) ((LazyProvider) component.clientProvider).get();
                        if (nonce == null) {
                            throw new NullPointerException("Null nonce");
                        }
                        Long projectNumber = 40312271969L;
                        IntegrityRequest integrityRequest = new IntegrityRequest(nonce, projectNumber);
                        IntegrityRequestHelper integrityRequestHelper = integrityClient.requestHelper;
                        PlayIntegrityProvider playIntegrityProvider = integrityRequestHelper.provider;
                        Task task;
                        // Every path out of this labelled block assigns task, either a failed task
                        // carrying an IntegrityException code or the pending provider task. The
                        // completion listener below is therefore attached in every case.
                        request:
                        {
                            // Without a provider no token can be requested, so the request fails
                            // with code -2 straight away.
                            if (playIntegrityProvider == null) {
                                task = Tasks.forException(new IntegrityException(-2, null));
                                break request;
                            }
                            Context helperContext = integrityRequestHelper.context;
                            PlayVerifier verifier = PackageVerifier.verifier;
                            // Version of the Play Store, counted only when it is enabled and signed with a trusted key
                            int vendingVersion = 0;
                            try {
                                // Flag 64 is PackageManager.GET_SIGNATURES, which fills the
                                // signatures checked below.
                                PackageInfo packageInfo = helperContext.getPackageManager()
                                        .getPackageInfo("com.android.vending", 64);
                                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                                if (applicationInfo != null && applicationInfo.enabled
                                        && PackageVerifier.isTrusted(packageInfo.signatures)) {
                                    vendingVersion = packageInfo.versionCode;
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                // Play Store is not installed, the version stays 0
                            }
                            // A Play Store that is too old, disabled, untrusted or missing
                            // (version 0) fails with code -14 before the nonce is decoded.
                            if (vendingVersion < 82380000) {
                                task = Tasks.forException(new IntegrityException(-14, null));
                                break request;
                            }
                            byte[] nonceBytes;
                            try {
                                // Flag 10 is Base64.URL_SAFE | Base64.NO_WRAP, so the nonce must
                                // be URL-safe Base64. Undecodable input fails with code -13 and
                                // keeps the exception as its cause.
                                nonceBytes = Base64.decode(integrityRequest.nonce, 10);
                            } catch (IllegalArgumentException e) {
                                task = Tasks.forException(new IntegrityException(-13, e));
                                break request;
                            }
                            integrityRequestHelper.logger.log("requestIntegrityToken(%s)", new Object[]{integrityRequest});
                            TaskCompletionSource source = new TaskCompletionSource<>();
                            TokenRequestTask requestTask = new TokenRequestTask(integrityRequestHelper, source, nonceBytes,
                                    integrityRequest.projectNumber, source, integrityRequest);
                            // This method returns at once; the outcome of the bind and request
                            // arrives only through the task of source.
                            playIntegrityProvider.getHandler()
                                    .post(new BindRequestRunnable(playIntegrityProvider, source, source, requestTask));
                            task = source.getTask();
                        }
                        // The listener runs on success and on failure alike and also gets the
                        // package name.
                        task.addOnCompleteListener(new AddToCartCallback(baseActivity, baseActivity.getPackageName(), task, 11));
                    }
                }
            }
        } else if (i == 1) {
            ResultWrapper<IntegrityResultResponse> resultWrapper2 = (ResultWrapper) obj;
            BaseActivity baseActivity2 = this.activity;
            if (resultWrapper2.state.success) {
                IntegrityResultResponse data2 = resultWrapper2.data;
                if (data2 != null) {
                    boolean checked = data2.getChecked();
                    boolean playRecognized = data2.getPlayRecognized();
                    data2.getAppLicensed();
                    boolean meetsDeviceIntegrity = data2.getMeetsDeviceIntegrity();
                    boolean meetsBasicIntegrity = data2.getMeetsBasicIntegrity();
                    String[] strArr = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su"};
                    // Rooted when a su binary exists, "which su" finds one, or the build is signed with test keys
                    int i3 = 0;
                    // The bound 9 must stay equal to the length of strArr; the first existing path
                    // is enough.
                    for (int i2 = 0; i2 < 9; i2++) {
                        if (new File(strArr[i2]).exists()) {
                            i3 = 1;
                            break;
                        }
                    }
                    if (i3 == 0) {
                        Process process = null;
                        boolean suFound;
                        try {
                            // Any failure to start or read the which process counts as no su
                            // found. The finally block destroys the process on every path.
                            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                            suFound = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null;
                        } catch (Throwable unused) {
                            suFound = false;
                        } finally {
                            if (process != null) {
                                process.destroy();
                            }
                        }
                        String str = Build.TAGS;
                        // A null Build.TAGS counts as not signed with test keys.
                        if (suFound || (str != null && StringTrimmer.contains(str, "test-keys", false))) {
                            i3 = 1;
                        }
                    }
                    // The device passes only when Play recognises the app, both integrity verdicts
                    // hold and no root sign was found. The licence verdict plays no part.
                    int i4 = (playRecognized && meetsDeviceIntegrity && meetsBasicIntegrity && i3 == 0) ? 1 : 0;
                    // The alert appears only for a checked result in the live environment; other
                    // environments never show it.
                    if (checked && ApiClient.environment.equals("live") && i4 == 0) {
                        String charSequence = LocalizationManager.localize("security_alert").toString();
                        // An unrecognised app gets the app warning even if the device checks also
                        // failed; otherwise the device warning is shown.
                        String charSequence2 = (!playRecognized ? LocalizationManager.localize("integrity_check_warning_app") : LocalizationManager.localize("integrity_check_warning_device")).toString();
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(baseActivity2, 2132082984);
                        dialogBuilder.setTitle(charSequence);
                        dialogBuilder.setMessage(charSequence2);
                        dialogBuilder.setPositiveButton(LocalizationManager.localize("security_alert_close_app").toString(), new ExpressViewHolder(baseActivity2, 1));
                        // The cancel button has no listener and only dismisses the alert.
                        dialogBuilder.setNegativeButton(LocalizationManager.localize("common_cancel").toString(), null);
                        dialogBuilder.show();
                    }
                }
            }
        } else if (i == 2) {
            // The user is stored before the menu is invalidated, so the rebuilt menu and user mode
            // see the new user.
            User user = (User) obj;
            this.activity.currentUser = user;
            this.activity.invalidateOptionsMenu();
            this.activity.refreshUserMode();
        } else {
            // The badge icon uses whatever user mode 2 last stored, which may still be null.
            Long l = (Long) obj;
            this.activity.cartMenuItem.setIcon(new CartBadgeDrawable(this.activity, l.longValue(), UserUtils.canUseCart(this.activity.currentUser)));
        }
    }
}
