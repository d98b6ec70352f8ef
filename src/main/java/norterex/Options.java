package norterex;

/**
 * Named values that go along with the settings, looked up by name; an unknown name gives null.
 */
public interface Options {

  Object getValue(String name);
}
