/*
 * Extensions that subscribe on the provider's io scheduler and deliver results on its ui
 * scheduler. JvmName lets Java call them as static methods of RxSchedulers, passing the stream as
 * the first argument.
 */
@file:JvmName("RxSchedulers")

package app.rx

import app.scheduler.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

fun <T> Single<T>.applySchedulers(schedulers: SchedulerProvider): Single<T> = subscribeOn(schedulers.io()).observeOn(schedulers.ui())

fun Completable.applySchedulers(schedulers: SchedulerProvider): Completable = subscribeOn(schedulers.io()).observeOn(schedulers.ui())

fun <T> Flowable<T>.applyLocal(schedulers: SchedulerProvider): Flowable<T> = subscribeOn(schedulers.io()).observeOn(schedulers.ui())

fun <T> Observable<T>.applyRemote(schedulers: SchedulerProvider): Observable<T> = subscribeOn(schedulers.io()).observeOn(schedulers.ui())
