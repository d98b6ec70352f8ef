/*
 * Lets a Swing text component receive dragged files or directories. Constructing a listener
 * registers it as the component's drop target. Drag events without the Java file-list flavor are
 * rejected. A drop reads the file list, checks its size, filters it by kind, and writes each
 * remaining file's absolute path into the component. The static helpers install a file-only or a
 * directory-only listener on a text field, and subclasses can change the per-file action with
 * applyFile and the allowed item count with acceptsCount.
 */
package norterex;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class FileDropListener implements DropTargetListener
{
	public static void installFileDrop(JTextField field)
	{
		new FileDropListener(field, true, false);
	}

	public static void installDirectoryDrop(JTextField field)
	{
		new FileDropListener(field, false, true);
	}

	private final JTextComponent textComponent;
	private final boolean acceptFiles;
	private final boolean acceptDirectories;

	/**
	 * At least one of files or directories must be true, otherwise isAcceptedFile could never let
	 * any item through.
	 */
	protected FileDropListener(JTextComponent textComponent, boolean files, boolean directories)
	{
		Checks.notNull(textComponent);
		Checks.check(files || directories);
		this.textComponent = textComponent;
		this.acceptFiles = files;
		this.acceptDirectories = directories;
		// The new DropTarget attaches this listener to the component as a side effect, which is
		// why the static helpers can discard the instance they create.
		new DropTarget(textComponent, this);
	}

	public void dragEnter(DropTargetDragEvent event)
	{
		if (!isFileDrag(event))
			event.rejectDrag();
	}

	public void dragOver(DropTargetDragEvent event)
	{
	}

	public void dragExit(DropTargetEvent event)
	{
	}

	public void dropActionChanged(DropTargetDragEvent event)
	{
		if (!isFileDrag(event))
			event.rejectDrag();
	}

	public void drop(DropTargetDropEvent event)
	{
		if (!isFileDrop(event))
		{
			event.rejectDrop();
			return;
		}
		// The drop is accepted before the transferable is read; if no usable file remains after
		// filtering, it is then reported as failed with dropComplete(false).
		event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
		List files = getDroppedFiles(event.getTransferable());
		if (files.isEmpty())
		{
			event.dropComplete(false);
			return;
		}
		event.dropComplete(true);
		// With the default acceptsCount only one file gets here; if a subclass allows more, each
		// path overwrites the previous one under the default applyFile, so the last file wins.
		for (Iterator it = files.iterator(); it.hasNext();)
		{
			File file = (File) it.next();
			applyFile(file);
		}
	}

	protected void applyFile(File file)
	{
		textComponent.setText(file.getAbsolutePath());
	}

	/**
	 * Default allows exactly one dropped item: dropping zero, two or more items yields an empty
	 * list and the drop is reported as failed.
	 */
	protected boolean acceptsCount(int size)
	{
		return (size == 1);
	}

	private boolean isFileDrag(DropTargetDragEvent event)
	{
		return event.isDataFlavorSupported(DataFlavor.javaFileListFlavor);
	}

	private boolean isFileDrop(DropTargetDropEvent event)
	{
		return event.isDataFlavorSupported(DataFlavor.javaFileListFlavor);
	}

	private List getDroppedFiles(Transferable transferable)
	{
		try
		{
			DataFlavor[] flavors = transferable.getTransferDataFlavors();
			for (int i = 0; i < flavors.length; i++)
			{
				DataFlavor flavor = flavors[i];
				if (!flavor.equals(DataFlavor.javaFileListFlavor)) continue;
				List files = (List) transferable.getTransferData(flavor);
				// The count check runs on the raw dropped list, before filtering, so dropping one
				// file plus one directory onto a file-only field fails even though one item would
				// qualify.
				if (!acceptsCount(files.size()))
					return Collections.EMPTY_LIST;
				List result = new ArrayList(files.size());
				for (Iterator it = files.iterator(); it.hasNext();)
				{
					File file = (File) it.next();
					// Items that are neither a directory nor a regular file, such as paths that no
					// longer exist, are skipped silently.
					if (!isAcceptedFile(file)) continue;
					result.add(file);
				}
				return result;
			}
		} catch (UnsupportedFlavorException e)
		{
			// Read failures are passed to Checks.failWith; if that call returns, the empty list
			// below becomes the result.
			Checks.failWith(e);
		} catch (IOException e)
		{
			Checks.failWith(e);
		}
		// Also reached when none of the offered flavors equals the file-list flavor.
		return Collections.EMPTY_LIST;
	}

	private boolean isAcceptedFile(File file)
	{
		if (file.isDirectory())
			return acceptDirectories;
		else if (file.isFile())
			return acceptFiles;
		else
			return false;
	}
}
