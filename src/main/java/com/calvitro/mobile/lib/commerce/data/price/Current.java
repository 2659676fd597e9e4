/*
 * Price pair with a kind label and net and gross amounts; its fields are package-private, so
 * classes in this package can also write them directly.
 */
package com.calvitro.mobile.lib.commerce.data.price;

import java.io.Serializable;

public class Current implements Serializable {

    String kind;
    Net net;
    Gross gross;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public Net getNet() {
        return net;
    }

    public void setNet(Net net) {
        this.net = net;
    }

    public Gross getGross() {
        return gross;
    }

    public void setGross(Gross gross) {
        this.gross = gross;
    }
}
