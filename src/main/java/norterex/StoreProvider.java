package norterex;

/**
 * Supplies two stores: `PathSettings` as the primary and `Credentials` as the secondary.
 */
public interface StoreProvider {
  PathSettings getPrimaryStore();

  Credentials getSecondaryStore();
}
