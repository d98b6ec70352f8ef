/*
 * Holds an object id, wrapped as an ObjectIdKey, together with a tree type that must not be
 * WORKING or INDEX.
 */
package norterex;

import org.eclipse.jgit.lib.ObjectId;

public class TreeRef2 {

    private final ObjectIdKey objectRef;
    private final TreeRef3 treeType;

    public TreeRef2( ObjectId objectRef, TreeRef3 treeType )
    {
        this.objectRef = new ObjectIdKey( objectRef );

        // A null treeType passes this check but then fails Checks.notNull. Both checks run after
        // objectRef is wrapped.
        Checks.checkWithMessage( treeType != TreeRef3.WORKING &&
                                 treeType != TreeRef3.INDEX,
                                  "Working and index trees have no id" );
        this.treeType = Checks.notNull( treeType );
    }

    public ObjectIdKey getObjectRef()
    {
        return objectRef;
    }
}
