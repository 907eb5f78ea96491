/*
 * Typed Consumer<Object>, so it fits any stream, errors included; use the shared instance.
 */
package consumer;

import io.reactivex.functions.Consumer;

/** Does nothing with the value. */
public final class NoOpErrorConsumer implements Consumer<Object> {
    public static final NoOpErrorConsumer instance = new NoOpErrorConsumer();

    @Override
    public void accept(Object value) {
    }
}
