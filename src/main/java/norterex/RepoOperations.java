/*
 * Named-entry operations on a repository: reading one entry or all of them, and adding, updating,
 * renaming, copying or removing an entry, with the changing calls reporting to a message sink.
 */
package norterex;

import java.util.List;

public interface RepoOperations {
   HeadState getEntry(String name) throws ProgramException;

   List listEntries() throws ProgramException;

   void addEntry(String name, boolean flag, MessageSink sink) throws ProgramException;

   void updateEntry(String name, boolean flag, MessageSink sink) throws ProgramException;

   void renameEntry(String oldName, String newName, MessageSink sink) throws ProgramException;

   void copyEntry(String name, boolean flag, String target, MessageSink sink) throws ProgramException;

   void removeEntry(String name, MessageSink sink) throws ProgramException;
}
