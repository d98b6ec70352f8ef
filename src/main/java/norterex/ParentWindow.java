package norterex;

/**
 * Window that hosts {@link Form}s.
 */
public interface ParentWindow {
    /**
     * Commands.install calls this with a newly created form and ignores the returned index.
     */
    int indexOf(Form form);

    void onClose();
}
