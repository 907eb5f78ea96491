// Stand-in for Dagger's Preconditions (checkBuilderRequirement = i).
package d;

public final class f_2 {
    public static void i(Object requirement, Class<?> type) {
        if (requirement == null) throw new IllegalStateException(type.getCanonicalName() + " must be set");
    }
}
