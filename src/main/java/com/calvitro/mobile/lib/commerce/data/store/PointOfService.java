/*
 * Describes one store or pickup point by name, display name, description, Address, GeoPoint and
 * OpeningSchedule, with the dpd flag marking its kind. description and openingHours have no
 * setters, so they keep the values they were populated with.
 */
package com.calvitro.mobile.lib.commerce.data.store;

import com.calvitro.mobile.lib.commerce.data.user.Address;

import java.io.Serializable;

/**
 * Bean Hybris OCC PointOfService mapping: a store or pickup point (a DPD parcel shop when dpd is
 * set), with its address, location and opening hours.
 */
public class PointOfService implements Serializable {

    private String name;

    private String displayName;

    private String description;

    /**
     * Stores the Address reference as given. Address equality goes by its id only.
     */
    private Address address;

    /**
     * GeoPoint compares by value, so two services at identical coordinates have equal geoPoints.
     */
    private GeoPoint geoPoint;

    private OpeningSchedule openingHours;

    /**
     * Defaults to false, so a point of service counts as a plain store unless it is set.
     */
    private boolean dpd;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDescription() {
        return description;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }

    public void setGeoPoint(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }

    public OpeningSchedule getOpeningHours() {
        return openingHours;
    }

    public boolean isDpd() {
        return dpd;
    }

    public void setDpd(boolean dpd) {
        this.dpd = dpd;
    }
}
