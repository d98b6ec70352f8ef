package norterex;

/**
 * Block kinds of one side of a two-way comparison, for coloring its change blocks: a hidden kind
 * that gets no color, the main, alternative and highlight kinds, and the outline kind whose lines
 * carry matched inner changes. The toolbar side gives the markers and index lookups that paint
 * those inner changes.
 */
public interface LaneModel extends ToolbarModel {

  TextValue getHiddenKind();

  TextValue getAltKind();

  TextValue getOutlineKind();

  TextValue getMainKind();

  TextValue getHighlightKind();

  /**
   * The document on this side of the given comparison.
   */
  Document2 lookup(RepositoryContext2 comparison);
}
