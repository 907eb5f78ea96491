// Stand-in for UMP's internal error builder: build() makes the ConsentError.
package consentimpl;

import consenterror.ConsentError;

public final class FormErrorBuilder {
    /**
     * Code and message are dropped; UMP's FormError keeps both.
     */
    public FormErrorBuilder(int code, String message) {}

    public ConsentError build() { return new ConsentError(); }
}
