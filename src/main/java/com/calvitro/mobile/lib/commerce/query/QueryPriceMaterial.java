package com.calvitro.mobile.lib.commerce.query;

import java.io.Serializable;

/**
 * The material a price is asked for and its packaging unit (vpe).
 */
public class QueryPriceMaterial implements Serializable {

    private String material;

    private int vpe;

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public int getVpe() {
        return vpe;
    }

    public void setVpe(int vpe) {
        this.vpe = vpe;
    }
}
