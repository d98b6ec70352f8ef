package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *  Scans lines for blocks that begin with a start marker, contain a middle
 *  marker and end with an end marker. The lines of each complete block are
 *  flagged and the block's first and last line are reported as a range.
 */
public final class RefreshOwner implements ResultListener {

	private final StringChecker markers;
	final RangeCollector events;

	/**
	 * Removes whitespace from the end of the string.
	 * Returns null for null input.
	 */
	public static String trimTrailing( String string ) {
	  if( string == null ) {
	    return null;
	  }
	  int index= string.length();
	  // Only space, tab, newline and carriage return count as whitespace. A string made only of
	  // these gives an empty string, not null.
	  while( index-- > 0 ) {
	    char cur= string.charAt( index );
	    if( !isWhitespace( cur ) ) {
	      return string.substring( 0, index + 1 );
	    }
	  }
	  return "";
	}

	public RefreshOwner(StringChecker correspondence,RangeCollector verificationResult) {
		this.markers=correspondence;
	    this.events=verificationResult;
	}

	/**
	 * State 0 means outside a block, 1 means after a start line, and 2 means after at least one
	 * middle line. An end line closes a block only in state 2, and every end line resets the state
	 * to 0.
	 */
	public void handleResults( List list) {
		// Ranges from the previous scan are dropped before rescanning.
		events.clear();
		new DeselectAllHandler().handleResults(list);
		List buffer=new ArrayList();
		int state= 0;
		for (Iterator iterator= list.iterator(); iterator.hasNext();) {
			FlaggedItem commit= ( FlaggedItem )iterator.next();
			String current= trimTrailing( commit.getText() );
			if( markers.accepts(current)) {
				// A start line discards any open block, so only the latest start before an end
				// counts.
				buffer.clear();
				buffer.add( commit );
				state= 1;
			} else if( markers.isIgnored(current)) {
				if( state == 1 || state == 2 ) {
					buffer.add( commit );
					state= 2;
				}
			} else if( markers.isTracked(current)) {
				if( state == 2 ) {
					buffer.add( commit );
					for (Iterator iter= buffer.iterator(); iter.hasNext();) {
						FlaggedItem item = (FlaggedItem) iter.next();
						item.setFlagged( true );
					}
					// The buffer always holds at least the start and end lines here. The items
					// must also be TextLine instances for the casts below.
					if( buffer.size() >= 1 ) {
						TextLine first = ( TextLine )buffer.get( 0 );
						TextLine last =( TextLine )buffer.get( buffer.size() - 1 );
						events.add(new TcPair(first,last));
					}
				}
				state= 0;
			} else {
				// Other lines join only an open block; outside a block they are skipped.
				if( state != 0 ) {
					buffer.add( commit );
				}
			}
		}
	}

	public void finish() {
		EdtUtil.runOnEdt( new RefreshRunnable( this ) );
	}

	private static boolean isWhitespace( char chr ) {
		return chr == ' ' || chr == '\t' || chr == '\n' || chr == '\r';
	}

}
