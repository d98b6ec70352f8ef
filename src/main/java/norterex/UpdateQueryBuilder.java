/*
 * Builds the update query as the single parameter check, valued "manual" for user-started checks
 * or the configured check interval's name otherwise.
 */
package norterex;

class UpdateQueryBuilder implements QueryParamSource {
    final AppState owner;

    UpdateQueryBuilder(AppState owner) {
        this.owner = owner;
    }

    public String buildQuery(boolean manual, UpdateAutoCheckSettings settings) {
        final String baseId = manual ? "manual" : settings.getCheckInterval().getName();
        return "check=" + baseId;
    }
}
