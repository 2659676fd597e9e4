package com.calvitro.mobile.lib.commerce.data.user;

import java.io.Serializable;

/**
 * Bean Hybris OCC Principal mapping: the uid and name every user has. The anonymous user has
 * the uid "anonymous".
 */
public class Principal implements Serializable {

    public static final String ANONYMOUS_UID = "anonymous";

    private String uid;

    private String name;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A principal without a uid counts as anonymous too.
     */
    public boolean isAnonymous() {
        return uid == null || ANONYMOUS_UID.equalsIgnoreCase(uid);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Principal that = (Principal) o;
        return (uid != null ? uid.equals(that.uid) : that.uid == null)
                && (name != null ? name.equals(that.name) : that.name == null);
    }

    @Override
    public int hashCode() {
        int result = uid != null ? uid.hashCode() : 0;
        return 31 * result + (name != null ? name.hashCode() : 0);
    }
}
