package norterex;

/**
 * Formatter for action Id
 */
public interface TextFormatter2 {
    /**
     * Format an ActionId
     * @return the corresponding string
     */
    public String format(ActionId actionId);
}
