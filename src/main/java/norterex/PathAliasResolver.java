/*
 * Converts between path strings and files through an alias table that starts empty. resolveFile
 * replaces the first alias, in table order, that prefixes the path; describeFile lets the table
 * shorten a file's absolute path. Aliases are added through setPath or setFile.
 */
package norterex;

import java.io.File;
import java.util.Iterator;

public final class PathAliasResolver implements PathConverter {

    private final PathAliasMap settings;

    public PathAliasResolver() {
        this.settings = PathAliasMap.createEmpty();
    }

    // PathConverter interface
    @Override
    public File resolveFile(String filePath) {
        if (filePath == null) {
            return null;
        }

        Iterator it = this.settings.getAliasOrder().iterator();
        while (it.hasNext()) {
            String alias = (String) it.next();
            // A plain prefix test: with alias "$H" mapped to "/home/u", "$H/doc" becomes
            // "/home/u/doc"; only the first match is applied.
            if (filePath.startsWith(alias)) {
                String absolutePath = this.settings.getAlias(alias);
                filePath = absolutePath
                        + filePath.substring(alias.length());

                break;
            }
        }

        return new File(filePath);
    }

    @Override
    public String describeFile(File file) {
        if (file == null) {
            return null;
        }

        return this.settings.shorten(file.getAbsolutePath());
    }

    // Own methods

    public void setFile(String alias, File absolutePath) {
        Checks.notNull((Object) alias);
        Checks.notNull(absolutePath);

        setPath(alias, absolutePath.getAbsolutePath());
    }

    public void setPath(String alias, String absolutePath) {
        Checks.notNull((Object) alias);
        Checks.notNull((Object) absolutePath);

        this.settings.addAlias(alias, absolutePath);
    }

}
