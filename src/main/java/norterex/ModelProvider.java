/*
 * Interface that exposes a GitExecutable model.
 */
package norterex;

public interface ModelProvider {
  GitExecutable getModel();
}
