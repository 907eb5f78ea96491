// Stand-in for UMP's internal consent page component: its page provider.
package consentimpl;

import javax.inject.Provider;

public final class FormPageComponent {
    public final Provider<ConsentFormPage> pageProvider;

    public FormPageComponent(ApplicationHolder application, FormData formData, Object unused) {
        pageProvider = () -> new ConsentFormPage(application, formData);
    }
}
