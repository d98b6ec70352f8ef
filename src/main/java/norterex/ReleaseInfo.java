/*
 * Holds one release's description: name, label, prerelease flag, release and expiry dates, a URL,
 * a checksum and a signature. All values are set once in the constructor and read through getters.
 * The Date fields are stored and returned as given, so callers share the same mutable Date
 * objects.
 */
package norterex;

import java.net.URL;
import java.util.Date;

final class ReleaseInfo {

    private final boolean prerelease;

    private final String name;

    private final String label;

    private final Date releaseDate;

    private final Date expiryDate;

    private final URL url;

    private final String checksum;

    private final String signature;

    public String getName() {
        return name;
    }
    public String getLabel() {
        return label;
    }

    public boolean isPrerelease() {
        return prerelease;
    }
    
    public Date getReleaseDate() {
        return releaseDate;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public URL getUrl() {
        return url;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * The parameter order differs from the field order: prerelease comes third, after name and
     * label.
     */
    public ReleaseInfo(String name, String label, boolean prerelease, Date releaseDate, Date expiryDate, URL url,
                        String checksum, String signature) {
        this.prerelease = prerelease;
        this.name = name;
        this.label = label;
        this.releaseDate = releaseDate;
        this.expiryDate = expiryDate;
        this.url = url;
        this.checksum = checksum;
        this.signature = signature;
    }
}
