package norterex;

/**
 * Supplies the repack settings.
 */
public interface ModelProvider2 {

	RepackSettings getModel();
}
