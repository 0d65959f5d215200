/* Stand-in for the site-building program's component API (com.almenix.nfc.api), which can't be had. */
package com.almenix.nfc.api;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** A file of the site; Open's flags as the host's: 0x1000 create, 0x0001 write. */
public class DFile
{
	static final int MODE_CREATE = 0x1000;
	FileWriter writer;

	public String GetPathChar()
	{
		return File.separator;
	}

	public boolean Open(String path, int flags)
	{
		try
		{
			writer = new FileWriter(path, (flags & MODE_CREATE) == 0);
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	public void WriteString(String text, int length)
	{
		try
		{
			writer.write(length < 0 ? text : text.substring(0, length));
		}
		catch (IOException e)
		{
		}
	}

	public void Close()
	{
		try
		{
			writer.close();
		}
		catch (IOException e)
		{
		}
	}
}
