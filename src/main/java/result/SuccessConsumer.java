/*
 * A shared RxJava Consumer that ignores emitted values, for subscriptions where only the upstream
 * side effects matter.
 */
package result;

import io.reactivex.functions.Consumer;

/** Does nothing with the value. */
public final class SuccessConsumer implements Consumer<Object> {
    public static final SuccessConsumer instance = new SuccessConsumer();

    @Override
    public void accept(Object value) {
    }
}
