package norterex;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Hands the target of each activated link to handleUrl. The raw description is used, since
 * norterex:// links do not form a java.net.URL.
 */
abstract class UrlLinkListener implements HyperlinkListener {

	protected abstract void handleUrl(String url);

	public void hyperlinkUpdate(HyperlinkEvent e) {
		// Only link activation counts; hover enter and exit events are ignored.
		if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
			return;
		}
		String url = e.getDescription();
		if (url == null && e.getURL() != null) {
			url = e.getURL().toString();
		}
		if (url != null) {
			handleUrl(url);
		}
	}
}
