package norterex;

/**
 * Supplies search options and a count; no range for the count is set here.
 */
public interface ActionContext2 {
    /**
     * Return the options.
     *
     * @return the options
     */
    public SearchOptions getTargetRef();

    /**
     * Return the count.
     *
     * @return the count
     */
    public int getCount();
}
