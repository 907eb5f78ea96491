/*
 * Appends rawType's simple name twice, with argsSimpleName between the copies and argsEnd after
 * them. It returns the builder's whole text, including anything it held before. For example, List,
 * "<" and ">" on an empty builder give List<List>.
 */
package retrofit2.internal;

public final class TypeNames {
    public static String appendTypeNames(Class<?> rawType, StringBuilder stringBuilder, String argsSimpleName, String argsEnd) {
        stringBuilder.append(rawType.getSimpleName());
        stringBuilder.append(argsSimpleName);
        stringBuilder.append(rawType.getSimpleName());
        stringBuilder.append(argsEnd);
        return stringBuilder.toString();
    }
}
