package creators;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import eu.galdarex.bgrouplibrary.tools.NavigationData;

/**
 * Parcel creator; kind 20 reads a NavigationData in the order it writes itself: three texts, the
 * primary intent, the message, the secondary intent.
 */
public final class NavigationDataCreator implements Parcelable.Creator<NavigationData> {

    public final int kind;

    public NavigationDataCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public NavigationData createFromParcel(Parcel parcel) {
        NavigationData data = new NavigationData();
        data.primaryText = parcel.readString();
        data.secondaryText = parcel.readString();
        data.tertiaryText = parcel.readString();
        data.primaryIntent = parcel.readParcelable(Intent.class.getClassLoader());
        data.message = parcel.readString();
        data.secondaryIntent = parcel.readParcelable(Intent.class.getClassLoader());
        return data;
    }

    @Override
    public NavigationData[] newArray(int size) {
        return new NavigationData[size];
    }
}
