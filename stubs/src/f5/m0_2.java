// Stand-in for UMP's internal provider (get = zzb).
package f5;

public interface m0_2 {
    Object zzb();
}
