/*
 * Callback that receives a single CompareMode value through onResult.
 */
package norterex;

public interface Callback2 {
    void onResult(CompareMode result) ;
}
