/*
 * Reacts to LiveData values according to the mode fixed at construction. Mode 1 takes the server's
 * integrity verdict, combines it with a local root probe and, in the live environment, warns in a
 * dialog whose close-app button ExpressViewHolder mode 1 handles. Mode 2 stores the new user on
 * the activity, then rebuilds the options menu and refreshes the user mode. Every other mode, 0
 * included, treats the value as a cart count and redraws the cart menu icon as a badge.
 */
package app.callbacks;

import android.os.Build;

import androidx.lifecycle.Observer;


import androidx.appcompat.app.AlertDialog;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.utils.drawables.CartBadgeDrawable;
import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.utils.UserUtils;
import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import eu.galdarex.bgrouplibrary.data.response.IntegrityResultResponse;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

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
        // Mode 0 requested the Play Integrity token through the library's inlined internals (not
        // served here); nothing of the app starts that request.
        if (i == 1) {
            ResultWrapper<IntegrityResultResponse> resultWrapper2 = (ResultWrapper) obj;
            BaseActivity baseActivity2 = this.activity;
            // The wrapper and its state must be non-null here; an unsuccessful result, or one
            // without data, shows nothing.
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
                    // Stops at the first listed path that exists, leaving i3 as a 0/1 rooted flag.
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
                            // The which lookup runs only when no file matched; any output line
                            // counts as su present, and any exception, such as the binary being
                            // absent, counts as not found.
                            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                            suFound = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null;
                        } catch (Throwable unused) {
                            suFound = false;
                        } finally {
                            // Destroyed in finally so the child process is released whether
                            // reading succeeded or threw.
                            if (process != null) {
                                process.destroy();
                            }
                        }
                        String str = Build.TAGS;
                        if (suFound || (str != null && str.contains("test-keys"))) {
                            i3 = 1;
                        }
                    }
                    // The device passes only if all three server flags hold and no root sign was
                    // found; e.g. all flags true but /sbin/su present gives i4 = 0.
                    int i4 = (playRecognized && meetsDeviceIntegrity && meetsBasicIntegrity && i3 == 0) ? 1 : 0;
                    // A warning needs all three: the server really ran the check, the client
                    // targets the live environment, and the device failed.
                    if (checked && ApiClient.environment.equals("live") && i4 == 0) {
                        String charSequence = LocalizationManager.localize("security_alert").toString();
                        // The message blames the app when Play does not recognise it, otherwise
                        // the device.
                        String charSequence2 = (!playRecognized ? LocalizationManager.localize("integrity_check_warning_app") : LocalizationManager.localize("integrity_check_warning_device")).toString();
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(baseActivity2, R.style.BgroupDialogTheme);
                        dialogBuilder.setTitle(charSequence);
                        dialogBuilder.setMessage(charSequence2);
                        dialogBuilder.setPositiveButton(LocalizationManager.localize("security_alert_close_app").toString(), new ExpressViewHolder(baseActivity2, 1));
                        dialogBuilder.setNegativeButton(LocalizationManager.localize("common_cancel").toString(), null);
                        dialogBuilder.show();
                    }
                }
            }
        } else if (i == 2) {
            User user = (User) obj;
            // Stored before the refresh calls, which take no argument and can only see the new
            // user through the activity.
            this.activity.currentUser = user;
            this.activity.invalidateOptionsMenu();
            this.activity.refreshUserMode();
        } else {
            Long l = (Long) obj;
            // A null count would throw on unboxing; the badge also reflects whether the current
            // user may use the cart.
            this.activity.cartMenuItem.setIcon(new CartBadgeDrawable(this.activity, l.longValue(), UserUtils.canUseCart(this.activity.currentUser)));
        }
    }
}
