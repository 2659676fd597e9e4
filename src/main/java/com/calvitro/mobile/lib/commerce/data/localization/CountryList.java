/*
 * Carries a list of countries that Gson fills from the "countries" key and that Android can pass
 * between components as a Parcelable. writeToParcel writes the list with writeList and the Parcel
 * constructor reads it back with readList into a fresh ArrayList, so both sides must keep the same
 * field order.
 */
package com.calvitro.mobile.lib.commerce.data.localization;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CountryList implements Parcelable {

    @SerializedName("countries")
    private List<Country> countries;

    public CountryList(List<Country> countries) {
        // Copies the argument, so later changes to the caller's list do not reach this object; a
        // null list throws.
        this.countries = new ArrayList<Country>(countries);
    }

    public List<Country> getCountries() {
        return countries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.countries);
    }

    public CountryList() {
    }

    public CountryList(Parcel in) {
        this.countries = new ArrayList<Country>();
        in.readList(this.countries, Country.class.getClassLoader());
    }

    public static final Creator<CountryList> CREATOR = new Creator<CountryList>() {
        @Override
        public CountryList createFromParcel(Parcel source) {
            return new CountryList(source);
        }

        @Override
        public CountryList[] newArray(int size) {
            return new CountryList[size];
        }
    };
}
