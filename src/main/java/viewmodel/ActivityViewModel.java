package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * View model every base activity holds; its background work runs on the IO dispatcher.
 */
public class ActivityViewModel extends AndroidViewModel {

    public final CoroutineDispatcher target = Dispatchers.getIO();

    public ActivityViewModel(Application application) {
        super(application);
    }
}
