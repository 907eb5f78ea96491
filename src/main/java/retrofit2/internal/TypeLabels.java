/*
 * Joins a type name with a Type's toString form, with no separator between them.
 */
package retrofit2.internal;

import java.lang.reflect.Type;

public final class TypeLabels {
    public static String concatWithType(String declaringTypeName, Type targetType) {
        return declaringTypeName + targetType;
    }
}
