/*
 * Declares how a text line yields up to three region renderers, and how two of those renderers
 * merge into one combined region.
 */
package norterex;

public interface ChangeSource {
  RegionRenderer first(TextLine line);

  RegionRenderer second(TextLine line, boolean flag);

  RegionRenderer third(TextLine line, boolean flag);

  CombinedRegion combine(TextLine line, RegionRenderer r1, RegionRenderer r2);
}
