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

    /**
     * Equal by id, so a language restored from saved state or loaded again is found in a list.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Language && java.util.Objects.equals(id, ((Language) o).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public String getName() {
        return name;
    }

    public String getContext() {
        return context;
    }
}
