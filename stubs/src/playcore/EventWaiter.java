// Stand-in for a Play Core internal counter.
package playcore;

public final class EventWaiter {
    public static int counter;
}
