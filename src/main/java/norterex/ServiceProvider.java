/*
 * Interface that creates a Service from a FileResolver2 and supplies WindowBounds.
 */
package norterex;

public interface ServiceProvider {
  Service createService(FileResolver2 resolver);
  WindowBounds getHandler();
}
