/*
 * Action that points the file tree at the directory named by the user.home system property.
 */
package norterex;

import java.io.File;

final class OpenHomeAction
	extends CommandAction
{
	private final FileTreePanel	navigator;

	public OpenHomeAction(FileTreePanel navigator) {
		this.navigator = navigator;
		setName(UiMessages.getDirectoryChooserHome());
	}

	@Override
	public void perform() {
		String home = System.getProperty("user.home");
		this.navigator.setRootFile(new File(home));
	}
}
