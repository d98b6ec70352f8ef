/*
 * Collects the components of registered StretchGroup columns or rows, plus separately added
 * components, into one lazily built and cached list. Adding an extra component clears the cache,
 * so the next getComponents call rebuilds it.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JComponent;

public final class ColumnComponents {

  private final Collection columnsOrRows = new ArrayList( 4 );
  private Collection extraComponents;
  private transient Collection cachedComponents;

  public void addComponent( JComponent comp ) {
    if( comp == null ) {
      throw new IllegalArgumentException( "expected not-null component" );
    }
    if( extraComponents == null ) {
      extraComponents = new LinkedList();
    }
    extraComponents.add( comp );
    invalidate();
  }

  /**
   * Rebuilds in order: each group's components in registration order, then the extra components.
   * Callers receive the cached list itself, not a copy.
   */
  Collection getComponents() {
    if( cachedComponents == null ) {
      cachedComponents = new ArrayList();
      Iterator iter = columnsOrRows.iterator();
      while( iter.hasNext() ) {
        StretchGroup columnOrRow = ( StretchGroup )iter.next();
        cachedComponents.addAll( columnOrRow.getComponents() );
      }
      if( extraComponents != null ) {
        cachedComponents.addAll( extraComponents );
      }
    }
    return cachedComponents;
  }

  void addColumnOrRow( StretchGroup columnOrRow ) {
    if( columnOrRow == null ) {
      throw new NullPointerException( "columnOrRow must not be null" );
    }
    columnsOrRows.add( columnOrRow );
  }

  void invalidate() {
    cachedComponents = null;
  }

}
