// Stand-in for UMP FormError (type only: the app never reads its code or message).
package consenterror;

public class ConsentError {
}
