// Stand-in for UMP's internal consent form data: base URL (a) and HTML (b).
package f5;

public final class r_2 {
    public final String a;
    public final String b;

    public r_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
