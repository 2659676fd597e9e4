package com.calvitro.mobile.lib.commerce.data.localization;

import java.io.Serializable;

/**
 * A language a country's shop is offered in: its id (e.g. "de"), its name as a localization key,
 * and the context the web services take for it.
 */
public class Language implements Serializable {

    private String id;

    private String name;

    private String context;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContext() {
        return context;
    }
}
