/*
 * A settings registry that also exposes its class names, creators and values as maps;
 * MergeSettings2.createSettings returns a ClassRegistry through this type.
 */
package norterex;

import java.util.Map;

public interface SettingsMaps extends SettingsRegistry, Options {

	Map getClassNames();

	Map getCreators();

	Map getValues();
}
