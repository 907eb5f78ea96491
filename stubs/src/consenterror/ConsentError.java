// Stand-in for UMP FormError: the code and message of a consent error.
package consenterror;

public class ConsentError {
    public final int code;
    public final String message;

    public ConsentError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
