/*
 * Two stateless singletons are attached to the review flow's Google Play services Task. The
 * complete listener runs whether the task succeeded or failed and logs at debug level. The failure
 * listener logs the task's exception as an error.
 */
package review

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

/** Logs the end of the in-app review flow. */
object ReviewCompleteListener : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        Timber.d("review flow completed")
    }
}

/** Logs a failed in-app review flow. */
object ReviewFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        Timber.e(e, "review flow failed")
    }
}
