package norterex;

/**
 * Interface for a component source whose scale and offset can both be set as doubles.
 */
public interface ScaleControl extends ComponentSource {
    public void setScale(double scale);

    public void setOffset(double offset);
}
