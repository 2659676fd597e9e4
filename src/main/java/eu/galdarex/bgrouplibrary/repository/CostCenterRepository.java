/*
 * Provides cost center management for a user and department by relaying UserRepository's LiveData
 * through a new MediatorLiveData on each call. getInstance goes through the static productCache
 * holder, whose factory is ContextToCostCenterRepositoryFunction, and always passes it the
 * application context.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;

public final class CostCenterRepository extends BaseRepository {

    private final Context context;

    public CostCenterRepository(Context context) {
        super(context);
        this.context = context;
    }

    public static CostCenterRepository getInstance(Context context) {
        // The application context is used, so a held instance does not keep an activity alive.
        return (CostCenterRepository) productCache.getInstance(context.getApplicationContext());
    }

    /** The user's cost center management for the department (loaded by the user repository). */
    public MutableLiveData getCostCenterManagement(Department department, User user, boolean useCache) {
        MediatorLiveData result = new MediatorLiveData();
        // Each source value is forwarded with setValue, and the mediator observes the source only
        // while it is active. UserRepository takes the arguments as useCache, user, department.
        result.addSource(UserRepository.getInstance(context).getCostCenterManagement(useCache, user, department), result::setValue);
        return result;
    }

    public static final LambdaDataSource productCache = new LambdaDataSource(ContextToCostCenterRepositoryFunction.INSTANCE);
}
