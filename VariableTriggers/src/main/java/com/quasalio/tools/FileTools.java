/*
 * File helpers for backups. copyFile copies one file in 1024-byte chunks, deleteOld prunes the
 * oldest matching files in a folder down to a limit, and getFileNames lists matching file names.
 * On an I/O failure or an unlistable folder, each method returns false, does nothing, or gives an
 * empty list instead of throwing.
 */
package com.quasalio.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileTools {
	
	/**
	 * Returns true once the whole source is written to dest, and false if either file cannot be
	 * opened or a read or write fails. An existing dest is truncated and overwritten.
	 */
	public boolean copyFile(String source, String dest)
	{
		try {
			File f1 = new File(source);
			 File f2 = new File(dest);
			try (InputStream in = new FileInputStream(f1);
			    OutputStream out = new FileOutputStream(f2)) {

			    byte[] buf = new byte[1024];
			    int len;
			    // read returns -1 at end of file, which ends the loop; the final short chunk
			    // writes only len bytes.
			    while ((len = in.read(buf)) > 0){
			      out.write(buf, 0, len);
			    }
			    return true;
			}
		} catch (FileNotFoundException ex) {
			   return false;
		  } 
		  catch (IOException e) {
		    return false;
		  }
	}
	
	/**
	 * Keeps at most max matching regular files in path. With an empty startswith every file
	 * matches and endswith is ignored; otherwise a name needs both the prefix and the suffix.
	 */
	public void deleteOld(String path, String startswith, String endswith,int max)
	{
		try {
			File dir = new File(path);	
			// listFiles gives null for a missing or unreadable folder; the sort then throws
			// NullPointerException, caught below, so nothing is deleted.
			File[] files = dir.listFiles();
			// Name order is age order: backup names end in the time in seconds.
			java.util.Arrays.sort(files);
			List<File> thesefiles = new ArrayList<File>();
			thesefiles.clear();
			for (int t = 0; t < files.length; t++)
			{
				if (files[t].isFile()) {
						boolean thisfile = true;
						if (!startswith.isEmpty())
						{
							if ((thisfile = files[t].getName().startsWith(startswith)))
							{
								thisfile = files[t].getName().endsWith(endswith);
							}
						}
						if (thisfile)
						{
							thesefiles.add(files[t]);
						}
				}
			}
			if (thesefiles.size() > max)
			{
				// For example, 7 matching files with max 5 delete the first 2 in name order, the oldest.
				int count = thesefiles.size()-max;
				for (int t=0; t < count; t++)
				{
					thesefiles.get(t).delete();
				}
			}
		} catch (NullPointerException ex) {

		}
	}
	
	/**
	 * Returns bare names of matching regular files in listing order. With both filters set both
	 * must match; with one set only that one applies. With both empty nothing matches, so the list
	 * is empty.
	 */
	public List<String> getFileNames(String path, String startswith, String endswith)
	{
		List<String> thesefiles = new ArrayList<String>();
		thesefiles.clear();
		try {
			File dir = new File(path);	
			// A missing folder gives null here; reading files.length then throws, and the catch
			// leaves the list empty.
			File[] files = dir.listFiles();

			for (int t = 0; t < files.length; t++)
			{
				if (files[t].isFile()) {		
					boolean thisfile = false;
					if (!startswith.isEmpty())
					{
						thisfile = files[t].getName().startsWith(startswith);
					}
					if (!endswith.isEmpty())
					{
						thisfile = (startswith.isEmpty() || thisfile) && files[t].getName().endsWith(endswith);
					}
						if (thisfile)
						{
							thesefiles.add(files[t].getName());
						}
				}
			}
			
		} catch (NullPointerException ex) {

		}
		return thesefiles;
	}

}
