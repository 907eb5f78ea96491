// Stand-in for UMP's internal component (from(context)) and its form loader (formLoader()): the dependencies and the available form.
package consentimpl;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

public final class ConsentComponent {
    public final Provider<FormDependencies> dependencies;
    /**
     * A fixed placeholder form; UMP takes the form from the consent server's response.
     */
    public final AtomicReference<FormData> availableForm = new AtomicReference<>(new FormData("https://localhost/", "<html><body>Consent</body></html>"));

    private ConsentComponent(Context context) {
        dependencies = () -> {
            FormDependencies dependencies = new FormDependencies();
            dependencies.application = new ApplicationHolder(context);
            return dependencies;
        };
    }

    public static ConsentComponent from(Context context) { return new ConsentComponent(context.getApplicationContext()); }

    public ConsentComponent formLoader() { return this; }
}
