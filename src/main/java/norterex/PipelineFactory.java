package norterex;

import java.util.ArrayList;
import java.util.List;

final class PipelineFactory {

  /**
   * The order of the list is the order passed to RowHeightProvider.create.
   */
  public static TableModel2 createPipeline() {
    final List list = new ArrayList();
    list.add(new StatusComparator());
    list.add(new ItemKeyProvider());
    list.add(new NamedItemComparator());
    return RowHeightProvider.create(list, true);
  }

}
