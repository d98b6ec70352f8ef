package norterex;

/**
 * Names the tree a path's content is taken from: the working tree, the index or the tree of HEAD.
 */
public final class RecordSet {
  public static final RecordSet WORKING_TREE = new RecordSet("working tree", null);
  public static final RecordSet INDEX = new RecordSet("index", null);
  public static final RecordSet HEAD = new RecordSet("HEAD", GitRef.HEAD);

  private final String name;
  private final GitRef ref;

  /**
   * The tree of the given commit; the commit id serves as the ref name.
   */
  public static RecordSet of(ObjectIdKey commitId) {
    String id = commitId.toString();
    return new RecordSet(id, GitRef.fromName(id));
  }

  private RecordSet(String name, GitRef ref) {
    this.name = name;
    this.ref = ref;
  }

  public String getName() {
    return name;
  }

  /**
   * The ref whose tree is meant, or null for the working tree and the index.
   */
  public GitRef getRef() {
    return ref;
  }

  public String toString() {
    return name;
  }
}
