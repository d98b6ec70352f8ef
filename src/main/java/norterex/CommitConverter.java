/*
 * Builds a ClassRegistry that binds three names each to a class and a provider, and returns it as
 * a SettingsMaps.
 */
package norterex;

public final class CommitConverter {

	public static SettingsMaps createRegistry() {
		ClassRegistry result= new ClassRegistry();
		result.registerWithClass( "ProjectTreeGroup", FolderNode.class, new ConfigProvider());
		result.registerWithClass( "ProjectTreeEntry", ProjectHolder.class, new EmptyInfoProvider());
		result.registerWithClass( "ProjectTreeProjectDefaultInsertion", SortedProjects.class, new SortedInfoProvider());
		return result;
	}

}
