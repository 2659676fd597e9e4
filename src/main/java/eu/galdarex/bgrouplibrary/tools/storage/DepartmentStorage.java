package eu.galdarex.bgrouplibrary.tools.storage;

import android.content.Context;

import com.calvitro.mobile.lib.commerce.data.user.Department;

import java.io.File;

/**
 * File-backed store of the user's selected department. Both preference hooks return null, so it
 * uses the default shared preferences and observes no keys.
 */
public class DepartmentStorage extends LocalStorage {

    private static final String DEPARTMENT_JSON = "department/selectedDepartment.json";

    public DepartmentStorage(Context context) {
        super(context);
    }

    /**
     * The stored department, or null when none was selected.
     */
    public LocalStorage.StorageEntity<Department> loadDepartment(Context context) {
        return load(context, new File(DEPARTMENT_JSON), Department.class, null);
    }

    /**
     * Storing null deletes the stored selection.
     */
    public void storeDepartment(Context context, Department department) {
        store(context, new File(DEPARTMENT_JSON), department);
    }

    @Override
    public String[] getObservedKeys() {
        return null;
    }

    @Override
    public String getPreferenceName() {
        return null;
    }
}
