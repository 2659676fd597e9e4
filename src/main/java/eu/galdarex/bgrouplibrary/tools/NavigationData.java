/*
 * Parcelable holder of the texts and two intents for a navigation prompt. writeToParcel writes
 * primaryText, secondaryText, tertiaryText, primaryIntent, message and secondaryIntent in that
 * order, so the reading side in CREATOR must read them in the same order.
 */
package eu.galdarex.bgrouplibrary.tools;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import creators.NavigationDataCreator;

public final class NavigationData implements Parcelable {
    public static final Parcelable.Creator<NavigationData> CREATOR = new NavigationDataCreator(20);
    public String secondaryText;
    public String tertiaryText;
    public Intent primaryIntent;
    public String message;
    public Intent secondaryIntent;
    public String primaryText;

    @Override
    public final int describeContents() {
        // Returns 0, so no special contents are flagged.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(primaryText);
        parcel.writeString(secondaryText);
        parcel.writeString(tertiaryText);
        parcel.writeParcelable(primaryIntent, flags);
        parcel.writeString(message);
        parcel.writeParcelable(secondaryIntent, flags);
    }
}
