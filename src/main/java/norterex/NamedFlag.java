/*
 * An immutable pair of a name and a boolean; the name is stored unchecked and may be null.
 */
package norterex;

public final class NamedFlag {

    private final String name;
    private final boolean flag;

    public NamedFlag(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public boolean isFlag() {
        return flag;
    }
}
