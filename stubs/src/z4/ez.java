// Stand-in for UMP's internal consent page timeout: a page not reported by then fails.
package z4;

import com.google.android.gms.internal.consent_sdk.zzj;

import f5.n_2;

public final class ez implements Runnable {
    private final n_2 page;

    public ez(n_2 page) { this.page = page; }

    @Override
    public void run() { page.report(new zzj(4, "Web view timed out.").a()); }
}
