/*
 * Immutable license description read from a property reader. The reading constructor takes a
 * required name, an address, an email, two optional dates, an optional count, an enterprise flag
 * and the string form of the reader's parent. It rejects a license that has neither date.
 * describeState and describeStatus choose text keys from which date is present, whether the email
 * is blank and the enterprise flag.
 */
package norterex;

import java.util.Date;

public final class LicenseType {
	private final String name;
	private final String author;
	private final String email;
	private final Date authorDate;
	private final Date committerDate;
	private final boolean unpublished;
	private final int index;
	private final String hash;
	private final PropertyReader properties;

	/**
	 * The only way to get an instance without dates, since the other constructor throws in that
	 * case. hasDate is false here, so both describe methods return the foundation keys.
	 */
	LicenseType() {
		this.name = null;
		this.author = "";
		this.email = "";
		this.authorDate = null;
		this.committerDate = null;
		this.unpublished = false;
		this.index = 1;
		this.hash = "0";
		this.properties = new PropertyReader();
	}

	/**
	 * authorDate receives the free-updates-until date, committerDate the demo-until date, index
	 * the license count, unpublished the enterprise flag and hash the parent's string.
	 */
	LicenseType(PropertyReader properties) throws AppException2 {
		this(
			properties.getRequiredValue(LicenseStrings3.getNameProperty()),
			properties.getValue(LicenseStrings3.getAddressProperty()),
			properties.getValue(LicenseStrings3.getEmailProperty()),
			properties.getDate(LicenseStrings3.getFreeUpdatesUntilProperty(), (Date)null),
			properties.getDate(LicenseStrings3.getDemoUntilProperty(), (Date)null),
			properties.getInteger(LicenseStrings3.getLicenseCountProperty(), (Integer)null),
			properties.getBoolean(LicenseStrings3.getEnterpriseLicenseType(), false),
			properties.getParent().toString(),
			properties);
	}

	private LicenseType(String company, String address, String email, Date authorDate, Date committerDate, Integer index,
			boolean unpublished, String hash, PropertyReader properties) throws AppException2 {
		// At least one date is required; properties with neither cause AppException2.
		if (authorDate == null && committerDate == null) {
			throw new AppException2();
		}

		this.name = company;
		this.author = address;
		this.email = email;
		this.authorDate = authorDate;
		this.committerDate = committerDate;
		// The count from the properties wins when present. Otherwise it is 0 for an enterprise
		// license and 1 for any other, so no count with enterprise=true gives 0.
		this.index = index != null ? index.intValue() : unpublished ? 0 : 1;
		this.unpublished = unpublished;
		this.hash = hash;
		this.properties = properties;
	}

	public boolean hasDate() {
		return authorDate != null || committerDate != null;
	}

	public boolean hasNoDate() {
		return authorDate == null && committerDate == null;
	}

	public boolean isUnpublished() {
		return unpublished;
	}

	public int getIndex() {
		return index;
	}

	public String getName() {
		// A null name is reported as the anybody key.
		return name != null ? name : LicenseStrings3.getAnybodyKey();
	}

	public String getAuthor() {
		return author;
	}

	public String getEmail() {
		return email;
	}

	public boolean hasCommitterDate() {
		return committerDate != null;
	}

	public boolean isEmailUnresolved() {
		// A whitespace-only email also counts as unresolved, since trimToNull turns it into null.
		return hasCommitterDate() && StringUtils.trimToNull(email) == null;
	}

	public boolean hasName() {
		return hasCommitterDate() && name != null;
	}

	public Date getAuthorDate() {
		return authorDate;
	}

	public Date getCommitterDate() {
		return committerDate;
	}

	/**
	 * committerDate set with a blank email gives demo-auto, and with an email gives demo-manual.
	 * With only authorDate, unpublished picks enterprise over professional. With no date the
	 * result is foundation.
	 */
	public String describeState() {
		if (hasDate()) {
			if (hasCommitterDate()) {
				if (isEmailUnresolved()) {
					return LicenseStrings3.getDemoAutoKey();
				}
				return LicenseStrings3.getDemoManualKey();
			}
			if (unpublished) {
				return LicenseStrings3.getEnterpriseKey();
			}
			return LicenseStrings3.getProfessionalKey();
		}
		return LicenseStrings3.getFoundationKey();
	}

	/**
	 * Unlike describeState, committerDate matters only when softwareOutdated is true. Otherwise an
	 * instance with a committerDate is named by the unpublished flag alone.
	 */
	public String describeStatus(boolean softwareOutdated) {
		if (hasDate()) {
			if (softwareOutdated && hasCommitterDate()) {
				return LicenseStrings3.getProfessionalDemoName();
			}
			if (unpublished) {
				return LicenseStrings3.getEnterpriseName();
			}
			return LicenseStrings3.getProfessionalName();
		}
		return LicenseStrings3.getFoundationName();
	}
}
