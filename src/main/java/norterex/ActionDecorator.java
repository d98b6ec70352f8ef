package norterex;

/**
 * Changes a command action after it has been created, for example to set its accelerator.
 */
public interface ActionDecorator extends ActionSink {

	void applyTo(CommandAction action);
}
