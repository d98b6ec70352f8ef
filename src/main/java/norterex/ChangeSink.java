package norterex;

/**
 * Accepts change tasks.
 */
public interface ChangeSink extends DataHolder {

    /**
     * Accepts a task.
     * 
     * @param changeTask
     *        the task.
     */
    public void accept(Task2 changeTask);

}
