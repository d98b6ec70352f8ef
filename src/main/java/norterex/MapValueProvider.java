/*
 * Options backed by a Map, answering each spec with its mapped value.
 */
package norterex;

import java.util.Map;

final class MapValueProvider implements Options {
  final Map values;

  MapValueProvider(Map values) {
    this.values = values;
  }

  public Object getValue(String spec) {
    return values.get(spec);
  }
}
