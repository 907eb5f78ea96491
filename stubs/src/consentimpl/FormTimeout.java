// Stand-in for UMP's internal consent page timeout: a page not reported by then fails.
package consentimpl;

public final class FormTimeout implements Runnable {
    private final ConsentFormPage page;

    public FormTimeout(ConsentFormPage page) { this.page = page; }

    @Override
    public void run() { page.report(new FormErrorBuilder(4, "Web view timed out.").build()); }
}
