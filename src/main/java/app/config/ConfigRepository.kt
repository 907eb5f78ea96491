/*
 * Supplies the RxJava schedulers: io for background work, the Android main thread for ui.
 */
package app.config

import app.scheduler.SchedulerProvider
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The scheduler provider registered in Koin. */
typealias ConfigRepository = SchedulerProvider

/**
 * Holds no state; each call returns the library's shared scheduler.
 */
class ConfigRepositoryImpl : SchedulerProvider {
    override fun io(): Scheduler = Schedulers.io()
    override fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
