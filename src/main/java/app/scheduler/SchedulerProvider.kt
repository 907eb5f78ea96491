/*
 * Where background work runs and where results are delivered.
 */
package app.scheduler

import io.reactivex.Scheduler

interface SchedulerProvider {
    fun io(): Scheduler
    fun ui(): Scheduler
}
