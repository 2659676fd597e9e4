/*
 * Holds a companion instance and a static l_2 from h0_2.u(InvoiceItem.INSTANCE).
 */
package consent.tcf;

import C1.h0_2;

import ob.l_2;

public abstract class TcfSettings {
    public static final TcfSettingsCompanion Companion = new TcfSettingsCompanion();
    public static final l_2 defaultFlow = h0_2.u(InvoiceItem.INSTANCE);
}
