/*
 * Handles one backend response in one of two modes chosen by the constructor. Mode 0 serves the
 * pickup map fragment: an error opens its error dialog, and a success triggers a cart fetch. Mode
 * 1 rebuilds a department list, puts the user's own unit first, renames unnamed entries and
 * reconciles the repository's selection. It then stores the list and posts a ResultWrapper. The
 * Object fields hold different types per mode, so each cast is valid only in its own mode.
 */
package app.pickup;

import app.callbacks.ResponseDispatcher;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dispatch.DispatchRunnable;

import app.collections2.CollectionUtils;

import app.ui.common.ApiClient;

import com.calvitro.mobile.lib.http.error.ErrorList;

import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import com.calvitro.mobile.lib.commerce.data.user.Address;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.DepartmentList;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.fragments.checkout.EditPickupMapViewFragment;
import eu.galdarex.bgrouplibrary.repository.BackendError;
import eu.galdarex.bgrouplibrary.repository.DepartmentRepository;
import eu.galdarex.bgrouplibrary.repository.ResultStatus;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import eu.galdarex.bgrouplibrary.utils.StringUtils;

import com.calvitro.mobile.lib.http.response.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DepartmentResponseReceiver extends ResponseReceiver {
    /**
     * Set to 0 by the map-fragment constructor and 1 by the repository constructor. Both switches
     * treat any value other than 0 like 1.
     */
    public final int mode;
    public final Object target;
    public final Object context;
    public final Object user;
    public final Object callback;
    public final boolean ownDepartmentOnly;

    /**
     * Mode 1: target is the repository, context the Android context, user the User and callback
     * the LiveData that receives results.
     */
    public DepartmentResponseReceiver(DepartmentRepository repository, Context context, User user, boolean ownDepartmentOnly, MutableLiveData liveData) {
        super();
        this.mode = 1;
        this.target = repository;
        this.context = context;
        this.user = user;
        this.ownDepartmentOnly = ownDepartmentOnly;
        this.callback = liveData;
    }

    /**
     * Mode 0 reuses the fields with other types: context holds a Class, user a Bundle and callback
     * an Activity. The mode 0 branches never read them.
     */
    public DepartmentResponseReceiver(EditPickupMapViewFragment pickupMapViewFragment, Class cls, Bundle bundle, Activity activity, boolean ownDepartmentOnly) {
        super();
        this.mode = 0;
        this.target = pickupMapViewFragment;
        this.context = cls;
        this.user = bundle;
        this.callback = activity;
        this.ownDepartmentOnly = ownDepartmentOnly;
    }

    @Override
    public final void onError(Response responseWrapper) {
        ResultWrapper result;
        switch (this.mode) {
            case 0:
                EditPickupMapViewFragment pickupMapViewFragment = (EditPickupMapViewFragment) this.target;

                // The dialog gets the failed response and a DispatchRunnable built from this
                // receiver, the ownDepartmentOnly flag and 2.
                pickupMapViewFragment.showErrDialog(new DispatchRunnable(this, this.ownDepartmentOnly, 2), responseWrapper);
                return;
            default:
                MutableLiveData liveData = (MutableLiveData) this.callback;
                // A body, when present, must be an ErrorList and is wrapped in a BackendError.
                // With no response or no body, the error status carries null. Either way, the
                // posted data is null.
                if (responseWrapper != null && responseWrapper.getData() != null) {
                    result = new ResultWrapper(ResultStatus.ofError(new BackendError((ErrorList) responseWrapper.getData())), null);
                } else {
                    result = new ResultWrapper(ResultStatus.ofError(null), null);
                }

                liveData.postValue(result);
                return;
        }
    }

    @Override
    public final void onResponse(Response responseWrapper) {
        List list;
        List list2;
        ResultWrapper result;
        switch (this.mode) {
            case 0:
                EditPickupMapViewFragment pickupMapViewFragment = (EditPickupMapViewFragment) this.target;

                // The response body is ignored; success only starts a cart fetch handled by a
                // ResponseDispatcher built from this receiver and 1.
                ApiClient.client.fetchCart(new ResponseDispatcher(this, 1), null, pickupMapViewFragment.onSaferRequestListener);

                return;
            default:
                // With no response or no body, nothing is posted, so LiveData observers get no
                // value for this call.
                if (responseWrapper != null) {
                    Object body = responseWrapper.getData();
                    if (body != null) {
                        DepartmentList departmentList = (DepartmentList) body;

                        list = departmentList.getDepartments();

                        DepartmentRepository repository = (DepartmentRepository) this.target;

                        if (list != null) {
                            User user = (User) this.user;
                            // the user's own unit goes first
                            if (user.getUnit() != null && list.size() != 0) {
                                // The inserted entry carries the unit's uid and name, the name
                                // "settings_own_department" and the own-department flag. It is
                                // added to the list getDepartments returned, and only when that
                                // list is non-empty.
                                Department department = new Department(user.getUnit().getUid(), "settings_own_department", true);
                                department.setNameOfUnit(user.getUnit().getName());
                                list.add(0, department);
                            }
                        }

                        ArrayList departments = new ArrayList();
                        if (list != null && !list.isEmpty()) {
                            Iterator it = CollectionUtils.toArrayList(list).iterator();
                            while (it.hasNext()) {
                                Department department2 = (Department) it.next();
                                // unnamed departments are shown by the company name of their first address
                                if (department2.getName() == null || StringUtils.isBlank(department2.getName())) {
                                    list2 = department2.getAddresses();

                                    Address address = list2 != null ? (Address) CollectionUtils.firstOrNull(list2) : null;
                                    String companyName = address != null ? address.getCompanyName() : null;
                                    // The replacement keeps the uid but takes the company name, or
                                    // null when there is no first address, and has its
                                    // own-department flag cleared.
                                    Department department3 = new Department(department2.getUid(), companyName, false);
                                    department3.setNameOfUnit(companyName);
                                    departments.add(department3);
                                } else {
                                    departments.add(department2);
                                }
                            }
                        } else {
                            // An empty list is copied as empty, and a null list stays null, which
                            // skips both selection steps below.
                            departments = list != null ? CollectionUtils.toArrayList(list) : null;
                        }

                        LiveData selectedDepartment = repository.selectedDepartment;
                        boolean z = this.ownDepartmentOnly;
                        Context context = (Context) this.context;

                        // With ownDepartmentOnly set and a selection present, the equal entry in
                        // the new list is stored and made current. If no entry matches, the
                        // selection is cleared through selectDepartment(context, null).
                        if (z) {
                            Department department4 = (Department) selectedDepartment.getValue();
                            if (department4 != null && departments != null) {
                                Department match = null;
                                Iterator it2 = departments.iterator();
                                while (it2.hasNext()) {
                                    Department department5 = (Department) it2.next();
                                    if (department5.equals(department4)) {
                                        match = department5;
                                        break;
                                    }
                                }
                                if (match != null) {
                                    repository.storage.storeDepartment(context, match);
                                    repository.setCurrentDepartment(match);
                                } else {
                                    repository.selectDepartment(context, null);
                                }
                            }
                        }

                        repository.departments = departments;
                        // The first entry flagged as own department is chosen only when nothing is
                        // selected. Example: for a user with a unit and a list [A, B], the list
                        // becomes [own, A, B], and with no selection the inserted entry is picked.
                        if (departments != null && departments.size() != 0 && selectedDepartment.getValue() == null) {
                            Iterator it3 = repository.departments.iterator();
                            while (it3.hasNext()) {
                                Department department6 = (Department) it3.next();
                                if (department6.isOwnDepartment()) {
                                    repository.selectDepartment(context, department6);
                                    break;
                                }
                            }
                        }
                        // The success result carries the rebuilt list, which may be null.
                        result = new ResultWrapper(ResultStatus.ofSuccess(false), departments);

                        MutableLiveData liveData = (MutableLiveData) this.callback;
                        liveData.postValue(result);
                    }
                }
                return;
        }
    }
}
