/* Stand-in for the site-building program's component API (com.almenix.nfc.api), which can't be had. */
package com.almenix.nfc.api;

/** The property inspector: told when a component's properties have changed. */
public interface IDInspector
{
	void OnPropertyChanged(int property);
}
