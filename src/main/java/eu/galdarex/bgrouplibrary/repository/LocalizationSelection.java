package eu.galdarex.bgrouplibrary.repository;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvitro.mobile.lib.commerce.data.localization.Country;
import com.calvitro.mobile.lib.commerce.data.localization.Language;

import parcel.ParcelableCreator;

/**
 * Holds the resolved country and language. Each flag is true only when that value was matched from
 * explicit ids or the device locale rather than taken as a default.
 */
public final class LocalizationSelection implements Parcelable {

    public Country country;
    public Language language;
    public boolean countryMatched;
    public boolean languageMatched;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The fields are written in this order, so the creator must read them back in the same
        // order.
        dest.writeParcelable(this.country, flags);
        dest.writeParcelable(this.language, flags);
        dest.writeByte(this.countryMatched ? (byte) 1 : (byte) 0);
        dest.writeByte(this.languageMatched ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<LocalizationSelection> CREATOR = new ParcelableCreator(19);
}
