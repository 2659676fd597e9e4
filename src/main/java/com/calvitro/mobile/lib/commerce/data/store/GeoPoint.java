/*
 * Holds a latitude and longitude as nullable Double values, with equality and hashing by value, so
 * points built from the same coordinates match in sets and maps.
 */
package com.calvitro.mobile.lib.commerce.data.store;

import java.io.Serializable;

/**
 * Bean Hybris OCC GeoPoint mapping. Two points are equal when both coordinates are.
 */
public class GeoPoint implements Serializable {

    private Double latitude;

    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GeoPoint that = (GeoPoint) o;
        // Double.equals compares bit patterns, so 0.0 and -0.0 differ while NaN equals NaN. Two
        // null coordinates count as equal.
        return (latitude != null ? latitude.equals(that.latitude) : that.latitude == null)
                && (longitude != null ? longitude.equals(that.longitude) : that.longitude == null);
    }

    @Override
    public int hashCode() {
        // A null coordinate hashes as 0, so two null coordinates give 31*0+0 = 0, keeping the hash
        // consistent with equals.
        int result = latitude != null ? latitude.hashCode() : 0;
        return 31 * result + (longitude != null ? longitude.hashCode() : 0);
    }
}
