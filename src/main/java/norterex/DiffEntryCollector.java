/*
 * Turns each piece of text written through LogPrefixer into a KeyBinding appended to the
 * caller-supplied entries list.
 */
package norterex;

import java.util.List;
import java.util.Map;

class DiffEntryCollector extends LogPrefixer {
  final List entries;
  final KeyBindingMap labeler;
  final MenuGroup settings;
  final Map attributes;
  final Owner2 owner;

  DiffEntryCollector(Owner2 owner, LabelProvider3 formatter, List entries, KeyBindingMap labeler, MenuGroup settings, Map attributes) {
    super(formatter);
    this.owner = owner;
    this.entries = entries;
    this.labeler = labeler;
    this.settings = settings;
    this.attributes = attributes;
  }

  @Override
  protected void write(String buffer, ActionId depth) {
    // The stroke comes from labeler for the same ActionId; settings and attributes are shared by
    // every entry created.
    entries.add(new KeyBinding(labeler, settings, depth, labeler.getStroke(depth), buffer, attributes));
  }
}
