/*
 * Runtime instance of the SkipCallbackExecutor annotation, shared through INSTANCE.
 */
package retrofit2.internal;

import java.lang.annotation.Annotation;

import retrofit2.SkipCallbackExecutor;

public final class SkipCallbackExecutorImpl implements SkipCallbackExecutor {
    public static final SkipCallbackExecutor INSTANCE = new SkipCallbackExecutorImpl();

    @Override
    public Class<? extends Annotation> annotationType() {
        return SkipCallbackExecutor.class;
    }

    @Override
    public boolean equals(Object other) {
        // Any SkipCallbackExecutor counts as equal, and the constant hashCode of 0 keeps equal
        // objects on the same hash.
        return other instanceof SkipCallbackExecutor;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        // Renders as @, then the annotation's fully qualified name, then ().
        return "@" + SkipCallbackExecutor.class.getName() + "()";
    }
}
