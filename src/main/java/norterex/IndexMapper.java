/*
 * Contract for translating indices between view order and model order.
 */
package norterex;

public interface IndexMapper
{
    public abstract int toView(int i);

    public abstract int toModel(int i);

    public abstract int count();

    public abstract int reset();
}
