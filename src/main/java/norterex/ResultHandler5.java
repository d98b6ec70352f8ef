/*
 * Callback interface with one method that receives a FileEvent.
 */
package norterex;

public interface ResultHandler5 {
	public void handle(FileEvent operation);
}
