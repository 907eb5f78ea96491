/*
 * Stateless, so the one shared instance can serve every subscriber; it accepts any value type.
 */
package consumer;

import io.reactivex.functions.Consumer;

/** Does nothing with the value. */
public final class NoOpAction implements Consumer<Object> {
    public static final NoOpAction instance = new NoOpAction();

    @Override
    public void accept(Object value) {
    }
}
