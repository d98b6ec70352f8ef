package norterex;

/**
 * Supplies the data model of a component.
 */
public interface ModelProvider2 {

	DataModel getModel();
}
