/*
 * Lets code that holds no activity show an AlertDialog in whichever activity currently has a
 * helper registered. The static show method packs the texts and button intents into a DialogData
 * and sends it as a local broadcast with the action "BROADCAST_SHOW_DIALOG". The receiver,
 * registered in onResume and removed in onPause, unpacks the data and builds the dialog on the
 * stored activity. A broadcast sent while no helper is registered is dropped by
 * LocalBroadcastManager, and every registered helper shows its own dialog.
 */
package eu.galdarex.bgrouplibrary.tools;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import eu.galdarex.bgrouplibrary.R;

/**
 * Helper class to show dialogs in an activity by broadcasting this from outside of the activity
 */
public class RemoteDialogHelper {

    /**
     * The extra key is shared by the sender in show and by the receiver's check.
     */
    private static final String EXTRA_DATA = "extra.data";

    /**
     * Carries the dialog texts and the two optional button intents. It is Parcelable so that it
     * can travel as an extra inside the broadcast intent.
     */
    private static class DialogData implements Parcelable {
        private String title;
        private String message;
        private String positive;
        private Intent positiveIntent;
        private String negative;
        private Intent negativeIntent;

        private DialogData(String title, String message, String positive, Intent positiveIntent, String negative, Intent negativeIntent) {
            this.title = title;
            this.message = message;
            this.positive = positive;
            this.positiveIntent = positiveIntent;
            this.negative = negative;
            this.negativeIntent = negativeIntent;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (title, message, positive, its intent, negative, its intent) must
            // match the read order in the Parcel constructor. Changing one order without the other
            // would put values into the wrong fields.
            dest.writeString(this.title);
            dest.writeString(this.message);
            dest.writeString(this.positive);
            dest.writeParcelable(this.positiveIntent, flags);
            dest.writeString(this.negative);
            dest.writeParcelable(this.negativeIntent, flags);
        }

        protected DialogData(Parcel in) {
            this.title = in.readString();
            this.message = in.readString();
            this.positive = in.readString();
            // Nested intents are read back with the Intent class loader.
            this.positiveIntent = in.readParcelable(Intent.class.getClassLoader());
            this.negative = in.readString();
            this.negativeIntent = in.readParcelable(Intent.class.getClassLoader());
        }

        public static final Parcelable.Creator<DialogData> CREATOR = new Parcelable.Creator<DialogData>() {
            @Override
            public DialogData createFromParcel(Parcel source) {
                return new DialogData(source);
            }

            @Override
            public DialogData[] newArray(int size) {
                return new DialogData[size];
            }
        };
    }

    /**
     * Intents without the data extra are ignored, so only broadcasts built by show open a dialog.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DATA)) {
                final DialogData data = intent.getParcelableExtra(EXTRA_DATA);
                showDialog(data);
            }
        }
    };
    private final Activity activity;

    /**
     * The context only serves to reach the LocalBroadcastManager. Either button intent may be
     * null, and then that button only closes the dialog.
     */
    public static void show(Context context, String title, String message, String positive, Intent positiveIntent, String negative, Intent negativeIntent) {
        final Intent intent = new Intent("BROADCAST_SHOW_DIALOG");
        intent.putExtra(EXTRA_DATA, new DialogData(title, message, positive, positiveIntent, negative, negativeIntent));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public RemoteDialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each onResume must be matched by onPause, so that dialogs reach only the activity in the
     * foreground and the receiver is unregistered before the activity goes away.
     */
    public void onResume() {
        LocalBroadcastManager.getInstance(activity).registerReceiver(mReceiver, new IntentFilter("BROADCAST_SHOW_DIALOG"));
    }

    public void onPause() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(mReceiver);
    }

    /**
     * Each button starts its intent from the activity only when that intent is non-null. The
     * dialog uses the library's BgroupDialogTheme.
     */
    private void showDialog(final DialogData data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.BgroupDialogTheme);
        builder.setTitle(data.title);
        builder.setMessage(data.message);
        builder.setPositiveButton(data.positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (data.positiveIntent != null) {
                    activity.startActivity(data.positiveIntent);
                }
            }
        });
        builder.setNegativeButton(data.negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (data.negativeIntent != null) {
                    activity.startActivity(data.negativeIntent);
                }
            }
        });
        builder.create().show();
    }
}
