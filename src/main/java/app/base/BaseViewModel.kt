package app.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {
    @JvmField
    val disposables = ba.b_2(0)

    /**
     * Runs when the ViewModel is discarded; logs only if yc.a_2.g() is positive.
     */
    public override fun onCleared() {
        if (yc.a_2.g() > 0) {
            yc.a_2.b(null, "vm cleared")
        }
        disposables.e()
    }
}
