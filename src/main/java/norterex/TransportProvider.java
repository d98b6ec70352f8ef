/*
 * A ModelProvider2 that also returns FetchSettings for a given FileResolver2.
 */
package norterex;

public interface TransportProvider extends ModelProvider2 {

  FetchSettings getTransport(FileResolver2 uri);
}
