package norterex;

/**
 * Registers column commands, each wrapped with this instance's context.
 */
public final class ToolbarCommands extends ListenerRegistry2 {

  private final Mapper2 context;

  public ToolbarCommands(Mapper2 context) {
    // The context is required, since every wrapped command carries it.
    this.context = Checks.notNull(context);
  }

  /**
   * Registers the primary and secondary commands.
   * @param pDateFormatter Decides the date format of the entries.
   * @param pShowShortFormatOnly
   */
  public void populate(final DateFormats pDateFormatter, boolean pShowShortFormatOnly) {
    // Primary commands are registered in this order, so the order of these calls is the order of
    // the entries.
    this.addPrimary(new DateAdapter(pDateFormatter));
    this.addPrimary(new ItemTextRenderer());
    if (pShowShortFormatOnly) {
      // The short commit text is added only in short-format-only mode.
      this.addPrimary(new CommitTextFormatter());
    }

    this.addSecondary(new CommitNameRenderer());
    this.addSecondary(new DateFormatRenderer(pDateFormatter));
    this.addSecondary(new ObjectNameRenderer());
    this.addSecondary(new NameRenderer2());
    this.addSecondary(new NameProvider());
  }

  /**
   * Registers the specified command as a primary command.
   * @param cmd
   */
  public void addPrimary(ColumnDescriptor cmd) {
    this.addPersistentListener(wrapCommand(cmd));
  }

  /**
   * Registers the specified command as a secondary command.
   * @param cmd
   */
  public void addSecondary(ColumnDescriptor cmd) {
    this.addListener(wrapCommand(cmd));
  }

  /**
   * Wraps the "raw" command in a {@link ContextCommand} with
   * the context of this instance.
   *
   * @param cmd The {@link ColumnDescriptor} instance
   * @return The {@link ContextCommand}
   */
  private ContextCommand wrapCommand(ColumnDescriptor cmd) {
    // Each command is prepared before it is wrapped.
    registerTyped(cmd);
    return new ContextCommand(cmd, context);
  }
}
