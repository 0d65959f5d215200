/* Stand-in for the site-building program's component API (com.almenix.nfc.api), which can't be had. */
package com.almenix.nfc.api;

/** A component: the host calls these as the user drops, inspects, edits, copies and publishes it. */
public abstract class ComponentApp
{
	public abstract String onInstall(DAssetManager assetManager, String codebase);

	public abstract void onDrop(DLayout layout, DRect bounds, int dropType);

	public abstract void onInspect(CStringArray property, CStringArray controlType);

	public abstract String PropertyListener(String property, String value, int status, int reason, IDInspector inspector);

	public abstract void onPublish(DAssetManager assetManager, int publishType);

	public void onCopy()
	{
	}

	protected void onFinalize()
	{
	}
}
