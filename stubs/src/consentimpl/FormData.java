// Stand-in for UMP's internal consent form data: base URL and HTML.
package consentimpl;

public final class FormData {
    public final String baseUrl;
    public final String html;

    public FormData(String baseUrl, String html) {
        this.baseUrl = baseUrl;
        this.html = html;
    }
}
