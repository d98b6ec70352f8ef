package norterex;

/**
 * The kind a {@link ModelNode} carries, such as the change kind of a diff block; a node never
 * carries null.
 */
public interface NodeModel {
}
