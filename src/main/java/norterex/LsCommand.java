/*
 * Returns "ls" as the executable on Linux, BSD, macOS and Solaris, and null on every other
 * platform.
 */
package norterex;

final class LsCommand implements Shell {

	public String getExecutable() {
		if(!Platform2.isLinux()&&!Platform2.isBsd()&&!Platform2.isMacOs()&&!Platform2.isSolaris()) {
			return null;
		}
		return "ls";
	}

}
