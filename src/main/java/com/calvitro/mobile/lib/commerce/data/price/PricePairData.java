package com.calvitro.mobile.lib.commerce.data.price;

import java.io.Serializable;

/**
 * A price as its net and gross amount, with the kind of price it is.
 */
public class PricePairData implements Serializable {

    private PriceKind kind;

    private PriceValueData net;

    private PriceValueData gross;

    public PriceKind getKind() {
        return kind;
    }

    public void setKind(PriceKind kind) {
        this.kind = kind;
    }

    public PriceValueData getNet() {
        return net;
    }

    public void setNet(PriceValueData net) {
        this.net = net;
    }

    public PriceValueData getGross() {
        return gross;
    }

    public void setGross(PriceValueData gross) {
        this.gross = gross;
    }
}
