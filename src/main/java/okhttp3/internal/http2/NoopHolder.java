/*
 * Exposes one shared instance, an empty anonymous implementation with no behavior.
 */
package okhttp3.internal.http2;

public interface NoopHolder {
    NoopHolder instance = new NoopHolder() {
    };
}
