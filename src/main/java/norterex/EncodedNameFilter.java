/*
 * Turns a code into a purchase URL. When the cache file's content could be URL-encoded as UTF-8,
 * transform builds the update URL with that encoded name. Otherwise it calls
 * LaunchState.setFirstLaunch and builds the plain purchase URL.
 */
package norterex;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds URLs for a code, using the URL-encoded name when one is available.
 */
public final class EncodedNameFilter implements StringTransformer {

    public EncodedNameFilter (final CacheFile cacheFile) {
        // Null content leaves encodedName null, which also makes isEnabled return false.
        final String name = cacheFile.readContent ();
        String code = null;
        if (name != null) {
            try {
                code = URLEncoder.encode (name, "UTF-8");
            } catch ( UnsupportedEncodingException e) {
            }
        }
        this.encodedName = code;
    }

    public String transform (String code) {
        if (encodedName != null) {
            return LicenseStrings.getPurchaseUpdateUrl (encodedName, code);
        }
        LaunchState.setFirstLaunch ();
        
        return LicenseStrings.getPurchaseUrl (code);
    }

    public boolean isEnabled () {
        return encodedName != null;
    }

    public void setEnabled (final boolean enabled) {
        this.enabled = enabled;
    }

    private final String encodedName;
    private boolean enabled;

}
