/*
 * Branch tree node that also exposes its repository settings model.
 */
package norterex;

public interface BranchNodeWrapper extends RefNode {
	RepoSettings getModel();
}
