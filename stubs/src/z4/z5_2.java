// Stand-in for UMP's internal consent page component: its page provider (e).
package z4;

import f5.f_2;
import f5.m0_2;
import f5.n_2;
import f5.r_2;

public final class z5_2 {
    public final m0_2 e;

    public z5_2(f_2 app, r_2 form, Object unused) {
        e = () -> new n_2(app, form);
    }
}
