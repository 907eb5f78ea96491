// Stand-in for datatransport's Encoding (type only).
package payload;

public final class PayloadEncoding {
}
