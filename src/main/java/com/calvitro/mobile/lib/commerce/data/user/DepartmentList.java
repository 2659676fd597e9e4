/*
 * Serializable wrapper around the Department list, set and read as one list reference.
 */
package com.calvitro.mobile.lib.commerce.data.user;

import java.io.Serializable;
import java.util.List;

/**
 * The departments the user can order for.
 */
public class DepartmentList implements Serializable {

    /**
     * Null until set. Department equality goes by uid.
     */
    private List<Department> departments;

    public List<Department> getDepartments() {
        return departments;
    }

    public void setDepartments(List<Department> departments) {
        this.departments = departments;
    }
}
