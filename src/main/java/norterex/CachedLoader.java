/*
 * Loads a PanelSettings graph once by cloning the source through a reader, and writes that same
 * loaded graph back through a writer. Both directions share one cache map and one mapping
 * strategy. load clears the cache before cloning, and save passes the filled cache to the writer;
 * save does nothing until load has produced a result. A ToolException in either step is reported
 * and turned into a fatal failure.
 */
package norterex;

import java.util.HashMap;

public final class CachedLoader {

  // **************************************************************************
  // fields
  // **************************************************************************

  private final WrappedKeyMap cache = new WrappedKeyMap(new HashMap());

  private final PanelSettings source;
  private final SettingsRegistry reader;
  private final SettingsRegistry writer;
  private final Options strategy;

  private PanelSettings result;

  // **************************************************************************
  // init
  // **************************************************************************

  public CachedLoader(PanelSettings source, SettingsRegistry readerWriter_) {
    // One registry serves as both reader and writer, with SettingsBase.EMPTY as the mapping
    // strategy.
    this(source, readerWriter_, readerWriter_, SettingsBase.EMPTY);
  }

  public CachedLoader(PanelSettings source, SettingsMaps readerWriterMapper) {
    // The SettingsMaps object acts as reader, writer and mapping strategy at once.
    this(source, readerWriterMapper, readerWriterMapper, readerWriterMapper);
  }

  public CachedLoader(PanelSettings source, SettingsRegistry reader_, SettingsRegistry writer_, Options mapper_) {
    this.source = Checks.notNull(source);
    this.reader = Checks.notNull(reader_);
    this.writer = Checks.notNull(writer_);
    this.strategy = Checks.notNull(mapper_);
  }

  // **************************************************************************
  // public API
  // **************************************************************************

  public PanelSettings load() {
    // The result is memoized: the graph is built only while result is null, and later calls return
    // the same object.
    if (result == null) {
      // Clearing first means the cache holds only entries from this one clone, which save then
      // hands to the writer.
      cache.clear();
      try {
        result = new CopyableRoot(source, cache, reader, strategy).cloneGraph();
      } catch (ToolException ex) {
        Checks.failWith(ex);
        FatalError.fail(ex.getMessage());
      }
    }
    return result;
  }

  public void save() {
    // Nothing has been loaded yet, so there is nothing to write back.
    if (result == null) {
      return;
    }

    try {
      new MappedObjectCloner(result, writer, strategy, cache).cloneGraph();
    } catch (ToolException ex) {
      Checks.failWith(ex);
      FatalError.fail(ex.getMessage());
    }
  }
}
