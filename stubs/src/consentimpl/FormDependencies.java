// Stand-in for UMP's internal form dependencies: the application holder and the form data.
package consentimpl;

public final class FormDependencies {
    public ApplicationHolder application;
    public FormData formData;
}
