/*
 * Closes the camera frame when its recognition task completes, after success or failure alike, so
 * the frame is released for the next analysis.
 */
package scanner

import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

@Suppress("UNUSED_VARIABLE")
class ImageCloseListener<T>(val imageProxy: ImageProxy, val mode: Int) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        imageProxy.close()
    }
}
