/*
 * Lists entries and updates labels, commits changes or removes items remotely; mutating calls
 * report to a MessageSink, and all may throw ProgramException.
 */
package norterex;

import java.util.List;

public interface RemoteRepositoryService
{
  List listEntries()
    throws ProgramException;

  void updateLabel(boolean isCreate, String code, MessageSink messageSink)
    throws ProgramException;

  void commitChange(ObjectIdKey label, boolean isUpdate, boolean isDelete, MessageSink messageSink)
    throws ProgramException;

  void removeItem(ObjectIdKey key, MessageSink messageSink)
    throws ProgramException;
}
