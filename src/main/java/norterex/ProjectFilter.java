package norterex;

/**
 * A project tree renderer that consults a {@link RepositoryContext} for each project.
 */
public final class ProjectFilter extends ProjectTreeCellRenderer {
    private final RepositoryContext context;

    public ProjectFilter(RepositoryContext context) {
        // The context must be non-null.
        this.context = Checks.notNull(context);
    }

    protected boolean accepts(Workspace2 workspace) {
        return this.context.isSupported(workspace);
    }

    @Override
    protected boolean isRowSelectable(NamedSetting item) {
        // A row can be selected only if its project is supported by the context.
        return accepts((Workspace2) item);
    }
}
