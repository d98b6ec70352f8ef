/*
 * Callback interface whose single method receives a workspace.
 */
package norterex;

public interface ChangeListener2 {
  void handle(Workspace2 repo);
}
