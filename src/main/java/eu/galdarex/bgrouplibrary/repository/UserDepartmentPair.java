/*
 * Value pair of a user and an optional department, equal when both parts match. The user must be
 * non-null, because equals and hashCode dereference it.
 */
package eu.galdarex.bgrouplibrary.repository;

import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;

import java.util.Objects;

public final class UserDepartmentPair {

    public final User user;

    public final Department department;

    public UserDepartmentPair(Department department, User user) {
        this.user = user;
        this.department = department;
    }

    @Override
    public boolean equals(Object another) {
        return this == another || another != null && UserDepartmentPair.class == another.getClass()
                && user.equals(((UserDepartmentPair) another).user)
                && Objects.equals(department, ((UserDepartmentPair) another).department);
    }

    @Override
    public int hashCode() {
        // A null department contributes 0, consistent with Objects.equals treating two null
        // departments as equal.
        return 31 * user.hashCode() + (department != null ? department.hashCode() : 0);
    }

}
