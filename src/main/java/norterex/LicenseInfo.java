/*
 * Cache file for license data, located through ServiceLocator under "norterex.license". Its hooks
 * give CacheFile its settings: a null cipher key and IV, fixed default key and IV strings, the
 * application build date and lenient mode. The static appendEvaluationInfo adds a usage note to a
 * license description.
 */
package norterex;

import java.util.Date;

public final class LicenseInfo extends CacheFile {

    public LicenseInfo() {
        super(ServiceLocator.find("norterex.license"));
    }

    /**
     * Appends nothing unless type.hasNoDate() is true. In that case a null expiry date adds the
     * non-commercial note, and any other date adds " (evaluation until …)" with the date formatted
     * by getDateFormat2.
     */
    public static void appendEvaluationInfo(LicenseType type, LicenseFormatter info,
                                            DateTimeFormats dateTimeFormats, StringBuilder data) {
        if (!type.hasNoDate()) {
            return;
        }

        Date date = info.getExpiryDate();
        if (date == null) {
            data.append(" (for non-commercial use only)");
            return;
        }

        data.append(" (evaluation until ");
        data.append(dateTimeFormats.getDateFormat2().format(date));
        data.append(")");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getCipherKey() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getCipherIv() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getDefaultKey() {
        return "AWt-rLm9c-mYlpw-rHOkd->TN0N-becyB-WgCvw-LRhpO->u5>z";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getDefaultIv() {
        return "3H-0JGdn-4b6Xc-zoz4Z-wz<xj";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Date getBuildDate() {
        return AppVersion.getInstance().getBuildDate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isLenient() {
        return true;
    }
}
