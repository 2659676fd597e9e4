/*
 * Holds the user's selected department and the loaded department list, shared through a lazily
 * created singleton. setCurrentDepartment keeps the selection in step in two places: the API
 * client's department field and the selectedDepartment LiveData. Persistent storage is written on
 * a confirmed switch and on reset. loadDepartments either serves the held list or requests it.
 * selectDepartment switches at once and leaves DepartmentLocalizationReceiver to persist or roll
 * back the change.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;

import com.calvitro.mobile.lib.http.error.ErrorList;

import app.api3.BgroupApiClient;
import app.callbacks.MultiModeCallback;
import app.common2.CommonUtils;
import app.ui.common.ApiClient;
import app.common.ResourceFormatter;
import app.product.related.SwitchingObserver;
import app.pickup.DepartmentResponseReceiver;
import app.user.UserSessionViewModel;

import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.DepartmentList;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.tools.ResponseType;
import eu.galdarex.bgrouplibrary.tools.storage.DepartmentStorage;

import java.util.ArrayList;
import java.util.Collections;

public final class DepartmentRepository extends BaseRepository {

    public static DepartmentRepository instance;

    public final androidx.lifecycle.MutableLiveData selectedDepartment = new androidx.lifecycle.MutableLiveData();
    public final BgroupApiClient service = ApiClient.client;
    public final DepartmentStorage storage;

    /**
     * Null until a list is loaded and again after reset; while it is null, loadDepartments always
     * goes to the network.
     */
    public ArrayList<Department> departments;

    public DepartmentRepository(Context context) {
        super(context);
        storage = new DepartmentStorage(context);
        // The stored department, possibly null, is restored on creation so the client and the
        // LiveData start with the last selection.
        Department department = (Department) storage.loadDepartment(context).getData();
        setCurrentDepartment(department);
        new UserSessionViewModel(context).observeForever(new SwitchingObserver(this, 26));
    }

    public static DepartmentRepository getInstance(Context context) {
        // The instance is created on the first call using the context passed then; later calls
        // return it and ignore their context.
        if (instance == null) {
            instance = new DepartmentRepository(context);
        }
        return instance;
    }

    public androidx.lifecycle.MutableLiveData loadDepartments(Context context, boolean forceReload, boolean ownDepartmentOnly) {
        final androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();
        final User user = CommonUtils.getStoredUser();
        if (user == null) {
            // Do not attempt to retrieve departments for anonymous users.
            liveData.postValue(new ResultWrapper(ResultStatus.ofSuccess(false), new ArrayList<>()));
        } else {
            // The network is used when a reload is forced or nothing is held; otherwise the held
            // list is posted with cached=true.
            if (forceReload || departments == null) {
                DepartmentResponseReceiver receiver = new DepartmentResponseReceiver(this, context, user,
                        ownDepartmentOnly, liveData);
                Object[] args = new Object[1];
                BgroupApiClient service = this.service;
                // The resolved user id fills the single argument of the departments URL resource,
                // and the query asks for departments only.
                args[0] = service.resolveUserId(null);
                String url = ResourceFormatter.formatResourceUrl(service.context, service.config, R.string.url_path_departments, args);
                service.sendRequest(receiver, new ResponseType(20, DepartmentList.class, ErrorList.class), false,
                        "departments", url, Collections.singletonMap("departmentsOnly", "true"), null, "GET", null, null);
            } else {
                liveData.postValue(new ResultWrapper(
                        ResultStatus.ofSuccess(true), departments));
            }
        }
        return liveData;
    }

    public androidx.lifecycle.MutableLiveData selectDepartment(Context context, Department department) {
        // The old value is captured before the switch so the receiver can restore it if the cost
        // center fetch fails.
        final Department oldDepartment = (Department) selectedDepartment.getValue();
        final androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();
        setCurrentDepartment(department);
        DepartmentLocalizationReceiver receiver = new DepartmentLocalizationReceiver(this, context, department, liveData,
                oldDepartment);
        BgroupApiClient service = this.service;
        service.fetchCostCenters(new MultiModeCallback(1, service, receiver), false, null, department);
        return liveData;
    }

    public void setCurrentDepartment(Department department) {
        BgroupApiClient service = this.service;
        if (department != null) {
            department.toString();
        }
        // The client field changes at once, while postValue delivers the new department to
        // observers later on the main thread.
        service.department = department;
        selectedDepartment.postValue(department);
    }

    /**
     * On logout: the loaded list, the held and the stored selection are dropped.
     */
    public void reset(Context context) {
        departments = null;
        storage.storeDepartment(context, null);
        setCurrentDepartment(null);
    }

}
