// Stand-in for UMP's internal form dependencies: the application holder (a) and the form data (b).
package y0;

public final class p_2 {
    public Object a;
    public Object b;
}
