// Stand-in for UMP's internal pair of form-load listeners: success (a) and failure (b).
package f5;

import consentapi.DialogLoadListener;
import consentapi.FormResultListener;

public final class m_2 {
    final DialogLoadListener a;
    final FormResultListener b;

    public m_2(DialogLoadListener a, FormResultListener b) {
        this.a = a;
        this.b = b;
    }
}
