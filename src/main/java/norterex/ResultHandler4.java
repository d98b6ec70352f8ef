package norterex;

/**
 * Single-method callback that receives a `ComponentGroup` to handle.
 */
public interface ResultHandler4 {
  void handle(ComponentGroup component);
}
