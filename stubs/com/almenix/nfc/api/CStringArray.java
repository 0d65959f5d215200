/* Stand-in for the site-building program's component API (com.almenix.nfc.api), which can't be had. */
package com.almenix.nfc.api;

import java.util.Vector;

public class CStringArray extends Vector<String>
{
	public void Set(String value)
	{
		addElement(value);
	}
}
