/*
 * Stores a fetched icon in the GravatarCache under its key and hands it to each receiver waiting
 * for that key, then clears their pending records, all while holding the cache's lock.
 */
package norterex;

import java.util.Iterator;
import java.util.Set;

import javax.swing.Icon;

class IconCacheUpdate implements Runnable {
    final String key;
    final Icon icon;
    final GravatarCache cache;

    IconCacheUpdate(GravatarCache cache, String key, Icon icon) {
      this.cache = cache;
      this.key = key;
      this.icon = icon;
    }

    public void run() {
      synchronized (cache) {
        // A null icon stores the cache's default icon instead.
        cache.iconsByEmail.put(key, icon != null ? icon : cache.defaultIcon);
        if (GravatarCache.log.isDebugEnabled()) GravatarCache.log.debug("cached icon for " + key);

        Set pending = (Set)cache.pendingByUrl.get(key);
        if (pending != null) {
          for (Iterator i = pending.iterator(); i.hasNext();) {
            IconReceiver receiver = (IconReceiver)i.next();
            if (GravatarCache.log.isDebugEnabled()) GravatarCache.log.debug("set icon for " + key + " on " + HashCodes.identity(receiver));
            // When no icon was fetched, waiting receivers keep whatever icon they already show.
            if (icon != null) {
              receiver.setIcon(icon);
            }
            cache.pendingEmails.remove(receiver);
          }

          cache.pendingByUrl.remove(key);
        }
      }
    }
  }
