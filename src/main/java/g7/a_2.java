/*
 * Forwards every i5_2 call to the single held y0_2 object. Calls that return a value, and e, go
 * straight to one of its methods and pass any result back. a, d, m and zzr instead build a task
 * from their arguments and pass it to execute on that object's field a, so when that work runs
 * depends on that executor.
 */
package g7;

import android.os.Bundle;

import app.event.m0_2;
import app.event.n0_2;
import app.event.q0_2;
import app.event.y0_2;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import l5.i5_2;

public final class a_2 implements i5_2 {
    public final y0_2 a;

    public a_2(y0_2 measurementServiceBacked) {
        this.a = measurementServiceBacked;
    }

    @Override
    public final void a(String str, String str2, Bundle bundle) {
        y0_2 measurementServiceBacked = this.a;
        // Fails with NullPointerException before the task is built if the held object was given as
        // null.
        Objects.requireNonNull(measurementServiceBacked);
        n0_2 task = new n0_2(measurementServiceBacked, str, str2, bundle);
        measurementServiceBacked.a.execute(task);
    }

    @Override
    public final List b(String str, String str2) {
        return this.a.j(str, str2);
    }

    @Override
    public final Map c(String str, String str2, boolean flag) {
        return this.a.k(str, str2, flag);
    }

    @Override
    public final void d(Bundle bundle) {
        y0_2 measurementServiceBacked = this.a;
        Objects.requireNonNull(measurementServiceBacked);
        // d and zzr build the same task type, here from a Bundle and in zzr from a String.
        m0_2 task = new m0_2(measurementServiceBacked, bundle);
        measurementServiceBacked.a.execute(task);
    }

    @Override
    public final void e(String str, String str2, Bundle bundle) {
        // Unlike a, which takes the same argument types, e calls the held object directly instead
        // of through the executor.
        this.a.l(str, str2, bundle);
    }

    @Override
    public final void m(String str) {
        y0_2 measurementServiceBacked = this.a;
        Objects.requireNonNull(measurementServiceBacked);
        q0_2 task = new q0_2(measurementServiceBacked, str);
        measurementServiceBacked.a.execute(task);
    }

    @Override
    public final int zza(String str) {
        return this.a.b(str);
    }

    @Override
    public final long zzb() {
        return this.a.c();
    }

    @Override
    public final String zzh() {
        return this.a.f();
    }

    @Override
    public final String zzi() {
        return this.a.g();
    }

    @Override
    public final String zzj() {
        return this.a.h();
    }

    @Override
    public final String zzk() {
        return this.a.i();
    }

    @Override
    public final void zzr(String str) {
        y0_2 measurementServiceBacked = this.a;
        Objects.requireNonNull(measurementServiceBacked);
        m0_2 task = new m0_2(measurementServiceBacked, str);
        measurementServiceBacked.a.execute(task);
    }
}
