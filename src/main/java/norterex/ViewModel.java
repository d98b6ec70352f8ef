package norterex;

/**
 * Receives the {@link FormException}s that forms and their actions raise while checking or
 * applying input, and shows them to the user.
 */
public interface ViewModel {

	void handle(FormException formexception);
}
