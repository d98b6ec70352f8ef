package norterex;

/**
 * The find and replace settings of the text windows: the search options, remembered for as long as
 * the application runs and shared by all text windows, and how many past searches are kept.
 */
final class ProviderAdapter implements ActionContext2 {
  private static final SearchOptions searchOptions = new SearchOptions();
  private static final int HISTORY_SIZE = 20;

  ProviderAdapter(TextSettings settings) {
    Checks.notNull(settings);
  }

  public SearchOptions getTargetRef() {
    return searchOptions;
  }

  public int getCount() {
    return HISTORY_SIZE;
  }
}
