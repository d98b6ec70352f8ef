package norterex;

/**
 * Transforms command actions.
 */
public interface Transformer {

    /**
     * Returns the transformed action.
     * @param payload original action to transform
     * @param manager the id of the action
     * @return the transformed action
     */
    CommandAction transform(CommandAction payload, ActionId manager);
}
