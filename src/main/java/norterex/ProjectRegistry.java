/*
 * Answers whether a NamedSetting project is registered or visible, and registers one.
 */
package norterex;

public interface ProjectRegistry {

    public boolean isRegistered(NamedSetting project);

    public void register(NamedSetting project);

    public boolean isVisible(NamedSetting project);

}
