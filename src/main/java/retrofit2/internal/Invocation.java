/*
 * Records a reflected method together with its call arguments, and renders them as
 * declaringClass.method() followed by the argument list.
 */
package retrofit2.internal;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public final class Invocation {
    public final List<?> arguments;
    public final Method method;

    public Invocation(Method method, List<?> arguments) {
        this.method = method;
        // Wrapped read-only, but changes made through the caller's original list still show
        // through this view.
        this.arguments = Collections.unmodifiableList(arguments);
    }

    @Override
    public String toString() {
        return String.format("%s.%s() %s", this.method.getDeclaringClass().getName(), this.method.getName(), this.arguments);
    }
}
