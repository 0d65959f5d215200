/* Stand-in for the site-building program's component API (com.almenix.nfc.api), which can't be had. */
package com.almenix.nfc.api;

import java.io.File;
import java.util.Hashtable;

/** The site's assets: files and links, with ids from 1, each kept while a component uses it. */
public class DAssetManager
{
	public Hashtable<Integer, String> locations = new Hashtable<Integer, String>();
	Hashtable<Integer, Integer> uses = new Hashtable<Integer, Integer>();
	int lastId = 0;

	public int AddAsset(String path, String type, String folder)
	{
		lastId++;
		locations.put(lastId, path);
		uses.put(lastId, 1);
		return lastId;
	}

	public String GetAssetLocation(int id, int context, int flag)
	{
		String location = locations.get(id);
		return location == null ? "" : location;
	}

	/** The asset's place relative to the published page, where the host publishes it. */
	public String GetAssetRelativeLocation(int id, int context, int flag)
	{
		return new File(GetAssetLocation(id, context, flag)).getName();
	}

	public void CopyAsset(int id)
	{
		if (uses.containsKey(id))
			uses.put(id, uses.get(id) + 1);
	}

	public void RemoveAsset(int id)
	{
		if (!uses.containsKey(id))
			return;
		uses.put(id, uses.get(id) - 1);
		if (uses.get(id) == 0)
		{
			uses.remove(id);
			locations.remove(id);
		}
	}

	public int GetFileNumber(String path)
	{
		for (Integer id : locations.keySet())
			if (locations.get(id).equals(path))
				return id;
		return 0;
	}
}
