package norterex;

/**
 * Marks a receiver of change work (see {@link ChangeSink}); it declares no members of its own.
 */
public interface DataHolder {
}
