package app.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

abstract class BaseViewModel : ViewModel() {
    @JvmField
    val disposables = CompositeDisposable()

    /**
     * Runs when the ViewModel is discarded; logs only if a Timber tree is planted.
     */
    public override fun onCleared() {
        if (Timber.treeCount() > 0) {
            Timber.d("vm cleared")
        }
        disposables.clear()
    }
}
