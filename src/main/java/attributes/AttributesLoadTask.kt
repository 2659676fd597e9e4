package attributes

import androidx.lifecycle.MutableLiveData
import app.common2.CommonUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import viewmodel.ActivityViewModel

/**
 * The step TaskRunner kind 3 launches on the activity's view model after a login: it reads the
 * user mode stored with the logged-in user off the main thread and hands it to the screen through
 * [result].
 */
class AttributesLoadTask(
    private val result: MutableLiveData<Any?>,
    private val viewModel: ActivityViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        result.postValue(CommonUtils.getUserMode())
    }
}
