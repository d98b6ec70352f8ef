/*
 * Deferred task that, when run, selects one path on the owner's target.
 */
package norterex;

class ItemRunnable implements Runnable
{
    final UnixPath item;
    final EventForwarder owner;

    ItemRunnable(EventForwarder forwarder, UnixPath path)
    {
        owner = forwarder;
        item = path;
    }

    public void run()
    {
        owner.target.setSelected(item);
    }
}
