// Stand-in for UMP's internal application holder: the context the form page is built with.
package consentimpl;

import android.content.Context;

public final class ApplicationHolder {
    public final Context context;

    public ApplicationHolder(Context context) { this.context = context; }
}
