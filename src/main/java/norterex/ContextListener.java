package norterex;

/**
 * Callback that receives an ObservableFlag whenever a context event occurs.
 */
public interface ContextListener {

	void onEvent(ObservableFlag flag);

}
