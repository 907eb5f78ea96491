// Stand-in for UMP ConsentForm (field type only).
package d7;

public interface c_2 {
}
