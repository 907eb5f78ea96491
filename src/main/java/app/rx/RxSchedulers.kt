@file:JvmName("RxSchedulers")

package app.rx

import app.scheduler.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

fun <T> Single<T>.applySchedulers(sp: SchedulerProvider): Single<T> = subscribeOn(sp.io()).observeOn(sp.ui())

fun Completable.applySchedulers(sp: SchedulerProvider): Completable = subscribeOn(sp.io()).observeOn(sp.ui())

fun <T> Flowable<T>.applyLocal(sp: SchedulerProvider): Flowable<T> = subscribeOn(sp.io()).observeOn(sp.ui())

fun <T> Observable<T>.applyRemote(sp: SchedulerProvider): Observable<T> = subscribeOn(sp.io()).observeOn(sp.ui())
