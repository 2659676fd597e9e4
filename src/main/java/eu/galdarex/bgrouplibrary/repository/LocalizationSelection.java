/*
 * Result of resolving a country and language: the two objects, plus flags that record whether each
 * came from an exact match rather than a fallback. It is written to a Parcel with country and
 * language as Serializable and each flag as one byte. createFromParcel reads the values back in
 * the same order, so the write order and the read order must stay aligned.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvitro.mobile.lib.commerce.data.localization.Country;
import com.calvitro.mobile.lib.commerce.data.localization.Language;

import java.io.Serializable;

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
        // The casts throw if Country or Language does not implement Serializable.
        dest.writeSerializable((Serializable) this.country);
        dest.writeSerializable((Serializable) this.language);
        // Each flag is written as 1 for true and 0 for false; reading treats any nonzero byte as
        // true.
        dest.writeByte(this.countryMatched ? (byte) 1 : (byte) 0);
        dest.writeByte(this.languageMatched ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<LocalizationSelection> CREATOR = new Parcelable.Creator<LocalizationSelection>() {
        @Override
        public LocalizationSelection createFromParcel(Parcel source) {
            LocalizationSelection selection = new LocalizationSelection();
            selection.country = (Country) source.readSerializable();
            selection.language = (Language) source.readSerializable();
            selection.countryMatched = source.readByte() != 0;
            selection.languageMatched = source.readByte() != 0;
            return selection;
        }

        @Override
        public LocalizationSelection[] newArray(int size) {
            return new LocalizationSelection[size];
        }
    };
}
