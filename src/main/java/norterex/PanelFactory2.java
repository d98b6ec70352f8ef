package norterex;

/**
 * Factory that builds a `RegionRenderer` for the given `TextValue` of changes.
 */
public interface PanelFactory2 {
  RegionRenderer createPanel(TextValue changes);
}
