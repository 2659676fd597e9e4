package eu.galdarex.bgrouplibrary.tools;

import androidx.annotation.Nullable;

import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import lifecycle.FragmentLifecycleListener;

import com.calvitro.mobile.lib.commerce.data.order.OrderEntryList;

/**
 * Holds session-wide cached state; every field is null until something assigns it.
 */
public final class SessionHolder {

    /**
     * caches the session for later use
     */
    @Nullable
    public ResponseReceiver sessionInfo;

    @Nullable
    public OrderEntryList orderEntries;

    /**
     * caches the clientConfig for later use
     */
    @Nullable
    public FragmentLifecycleListener clientConfig;

}
