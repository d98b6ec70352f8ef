package com.miratra.norterex.ssh;

import norterex.Dialogs;
import norterex.ParentWindow;

/**
 * Questions the SSH client asks the user while connecting.
 */
final class SshAuthenticator {

	private SshAuthenticator() {
	}

	/**
	 * Shows the key a server presented and asks whether to trust it. A changed key is asked for as
	 * a warning, since it may come from a server that poses as the host.
	 *
	 * @param owner       the window to show the question in
	 * @param host        the host connected to
	 * @param port        the port connected to
	 * @param keyType     the algorithm of the server's host key, e.g. ssh-rsa
	 * @param fingerprint the hex fingerprint of the server's host key
	 * @param changed     true if the host is known with another key, false if it is not known
	 * @return true if the user accepted the key
	 */
	static boolean confirmHostKey(ParentWindow owner, String host, int port, String keyType, String fingerprint, boolean changed) {
		String hostText = port == 22 ? host : host + " (port " + port + ")";
		String keyText = "The " + keyType + " key fingerprint is " + fingerprint + ".";
		if (changed) {
			return Dialogs.confirm("SSH Host Key Changed",
					"The host key of " + hostText + " has changed.",
					keyText + " It differs from the key known for this host: either the key of the server has been replaced, or another computer poses as this host. Accept the new key only if you know that it has been replaced.",
					"Accept Key", true, owner);
		}
		return Dialogs.confirm("Unknown SSH Host",
				"The authenticity of " + hostText + " can't be established.",
				keyText + " Do you want to accept this key and continue connecting?",
				"Accept Key", false, owner);
	}
}
