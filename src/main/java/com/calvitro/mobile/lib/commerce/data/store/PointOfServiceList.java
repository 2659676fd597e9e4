package com.calvitro.mobile.lib.commerce.data.store;

import java.io.Serializable;
import java.util.List;

/**
 * The points of service found for a search or a location.
 */
public class PointOfServiceList implements Serializable {

    private List<PointOfService> pointOfServices;

    public List<PointOfService> getPointOfServices() {
        return pointOfServices;
    }

    public void setPointOfServices(List<PointOfService> pointOfServices) {
        this.pointOfServices = pointOfServices;
    }
}
