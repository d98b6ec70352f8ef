/*
 * CommandAction wrapper whose perform() calls perform() on the delegate given at construction,
 * which Checks.notNull guards.
 */
package norterex;

public final class ForwardingTask extends CommandAction {

    private final CommandAction delegate;

    public ForwardingTask(CommandAction delegate) {
        this.delegate = Checks.notNull(delegate);
    }

    @Override
    public void perform() {
        delegate.perform();
    }
}
