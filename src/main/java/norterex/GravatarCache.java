package norterex;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Cache that uses <code>www.gravatar.com</code> and fetches images asynchronously.
 */
public final class GravatarCache
{
	public static final GravatarCache DEFAULT;
	static final TraceLogger log;

	static {
        // The default cache uses 64-pixel icons.
        DEFAULT = new GravatarCache(64);
        log = ServiceLocator.find("norterex.gravatarCache");
	}

	/**
	 * Already fetched icons by email.
	 */
	final Map iconsByEmail = new HashMap();

	/**
	 * Pending receivers by email.
	 */
	final Map pendingByUrl = new HashMap();

	/**
	 * Pending email by receiver.
	 */
	final Map pendingEmails = new HashMap();

	/**
	 * Shown until the icon has been fetched.
	 */
	private final Icon placeholder;
	final Icon defaultIcon;

	/**
	 * The icon size to be used.
	 */
	private final int size;

	/**
	 * Create an empty gravatar cache that fetches images in a background thread.
	 *
	 * @param size icon size in pixels
	 */
	public GravatarCache(int size)
	{
		this.size = size;

		placeholder = new FixedSizeIcon(size, size);
		// The default icon is the same object as the placeholder.
		defaultIcon = placeholder;

		// remember as pseudo cached placeholder
		iconsByEmail.put(null, placeholder);

		// setup background thread
		Thread backgroundFetcher = new WorkerThread(this, "gravatar-fetching-thread");
		// It is a low-priority daemon thread, so it does not keep the JVM running.
		backgroundFetcher.setPriority(Thread.MIN_PRIORITY);
		backgroundFetcher.setDaemon(true);
		backgroundFetcher.start();
	}

	public Icon getPlaceholder()
	{
		return placeholder;
	}

	/**
	 * Look up cache for given email. If an icon is cached immediately call the
	 * receiver with it, otherwise show the placeholder and register this receiver
	 * as pending.
	 */
	public synchronized void request(String email, IconReceiver receiver)
	{
		Checks.notNull(receiver);
		EdtUtil.assertEdt();

		if (log.isDebugEnabled()) {
			log.debug("request to set gravatar for " + email + " on " + HashCodes.identity(receiver));
		}

		// was this receiver already registered with pending email?
		String previousEmail = (String)pendingEmails.get(receiver);

		// A receiver waits for only one email at a time, so an older registration is removed
		// before a new one is added.
		if (previousEmail != null) {
			// receiver already was registered with same email?
			if (previousEmail.equals(email)) {
				if (log.isDebugEnabled()) {
					log.debug("ignore, email already pending on " + HashCodes.identity(receiver));
				}

				return;
			}

			// clear previous registration
			if (log.isDebugEnabled()) {
				log.debug("previous " + previousEmail + " was pending on " + HashCodes.identity(receiver));
			}

			Set pendingReceivers = (Set)pendingByUrl.get(previousEmail);

			Checks.notNull(pendingReceivers);
			// Fails if the two maps disagree about this receiver.
			Checks.check(pendingReceivers.remove(receiver));
			pendingEmails.remove(receiver);
		}

		Icon cachedIcon = (Icon)iconsByEmail.get(email);

		if (cachedIcon != null) {
			if (log.isDebugEnabled()) {
				log.debug("using cached icon for " + email);
			}

			// A cached icon is set right away, and the receiver is not registered.
			receiver.setIcon(cachedIcon);

			return;
		}

		// show placeholder first, will be overwritten later
		receiver.setIcon(placeholder);

		// email not yet cached, add as pending receiver
		pendingEmails.put(receiver, email);

		// add pending email to background thread to fetch
		Set pendingReceivers = (Set)pendingByUrl.get(email);

		if (pendingReceivers == null) {
			pendingReceivers = new HashSet();
			pendingByUrl.put(email, pendingReceivers);
		}

		pendingReceivers.add(receiver);

		if (log.isDebugEnabled()) {
			log.debug(email + " scheduled on " + HashCodes.identity(receiver));
		}

		// Wakes the fetch thread blocked in wait.
		notifyAll();
	}

	// networking in this background thread
	final void fetchLoop()
	{
		try {
			while (true) {
				String imageUrl;

				synchronized (this) {
					// wait for the first pending email
					while (pendingByUrl.isEmpty()) {
						// Waits on this cache's monitor until request adds an email.
						wait();
					}

					// Takes any pending key; the entry stays in the map until the update on the
					// event thread handles it.
					imageUrl = (String)pendingByUrl.keySet().iterator().next();
				}

				// don't lock while fetching the icon
				final Icon icon = fetchIcon(imageUrl);

				// Blocks until the update has run on the event thread, so the same email is not
				// picked twice.
				EdtUtil.invokeAndWait(new IconCacheUpdate(this, imageUrl, icon));
			}
		} catch (InterruptedException e) {
			// An interrupt ends the loop and fetching stops for good.
			e.printStackTrace();
		}
	}

	/**
	 * Fetches the icon for the given email without any locks.
	 *
	 * @return the fetched imagery or <code>null</code> when fetching failed.
	 */
	private Icon fetchIcon(String email)
	{
		// build the gravatar URL
		String imageUrl = buildUrl(email);

		if (log.isDebugEnabled()) {
			log.debug(email + " -> " + imageUrl);
		}

		// A null URL gives a null icon, which IconCacheUpdate receives.
		if (imageUrl == null) {
			return null;
		}

		try {
			Icon icon;
			// ImageIcon loads the image from the network in this background thread.
			icon = new ImageIcon(new URL(imageUrl));

			return icon;
		} catch (MalformedURLException e) {
			return null;
		}
	}

	private String buildUrl(String email)
	{
		byte[] rawHash = md5(email);

		// fallback if anything went wrong
		if (rawHash == null) {
			return null;
		}

		StringBuilder hash = new StringBuilder();

		for (int i = 0; i < rawHash.length; i++) {
			byte digit = rawHash[i];
			// Two lowercase hex digits per byte, high nibble first; for example 0xAB gives "ab".
			appendHex((digit >> 4), hash);
			appendHex(digit, hash);
		}

		StringBuilder url = new StringBuilder();
		url.append(System.getProperty("norterex.gravatarUrl", "http://www.gravatar.com/avatar/"));
		url.append(hash);
		url.append(".jpg");
		url.append("?s=");
		// Example: size 64 adds "?s=64".
		url.append(this.size);

		return url.toString();
	}

	private void appendHex(int digit, StringBuilder hash)
	{
		hash.append("0123456789abcdef".charAt(digit & 0x0F));
	}

	private static byte[] md5(String email)
	{
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");

			// The email is hashed exactly as given, without trimming or lowercasing.
			return digest.digest(email.getBytes("CP1252"));
		} catch (NoSuchAlgorithmException e) {
			return null;
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}
}
