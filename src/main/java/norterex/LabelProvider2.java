package norterex;

/**
 * The texts of the lines of both sides of a comparison, by line index.
 */
public interface LabelProvider2 {
    String getLeftLine(int index);

    String getRightLine(int index);
}
