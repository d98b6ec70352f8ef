package norterex;

/**
 * Supplies the query part that an update check appends to its request URL.
 */
interface QueryParamSource {
    String buildQuery(boolean manual, UpdateAutoCheckSettings settings);
}
