/*
 * Stand-in for the site-building program that hosts the components, doing its part and no more:
 *   java -cp target/classes NfcHost COMPONENT-CLASS PUBLISH-TYPE OUT.html [ "Property=value" | copy ]...
 * installs the component and drops it on a layout, sets its properties as the property inspector
 * would, publishes it, prints its properties as it reads them back and writes the published page.
 */
import com.almenix.nfc.api.CStringArray;
import com.almenix.nfc.api.ComponentApp;
import com.almenix.nfc.api.DAssetManager;
import com.almenix.nfc.api.DDrawJava;
import com.almenix.nfc.api.DDrawObject;
import com.almenix.nfc.api.DDrawPicture;
import com.almenix.nfc.api.DLayout;
import com.almenix.nfc.api.DRect;
import com.almenix.nfc.api.DSite;
import com.almenix.nfc.api.IDInspector;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class NfcHost implements IDInspector
{
	public DAssetManager assets = new DAssetManager();
	public DLayout layout;
	public ComponentApp component;
	public CStringArray properties;
	public CStringArray controlTypes;

	public NfcHost(String componentClass, String page) throws Exception
	{
		File out = new File(page).getAbsoluteFile();
		layout = new DLayout(out.getParent() + File.separator, new DSite(out.getPath()));
		component = (ComponentApp) Class.forName(componentClass).getDeclaredConstructor().newInstance();
		component.onInstall(assets, new DDrawObject().getCodeBase());
		component.onDrop(layout, new DRect(10, 10, 10, 10), 1);
		OnPropertyChanged(-1);
	}

	// The inspector lists the component's properties anew
	public void OnPropertyChanged(int property)
	{
		properties = new CStringArray();
		controlTypes = new CStringArray();
		component.onInspect(properties, controlTypes);
	}

	// As the inspector: a file or link becomes an asset, a choice of a Set its index
	public void set(String property, String value)
	{
		int i = properties.indexOf(property);
		if (i < 0)
		{
			System.out.println("No property " + property);
			return;
		}
		String type = controlTypes.get(i);
		if (type.equals("Image") || type.equals("Link"))
			value = Integer.toString(assets.AddAsset(value, type, "/"));
		else if (type.startsWith("Set("))
		{
			List<String> choices = Arrays.asList(type.substring(4, type.length() - 1).split("\\|"));
			if (choices.contains(value))
				value = Integer.toString(choices.indexOf(value));
		}
		component.PropertyListener(property, value, 0, 0, this);
	}

	public String get(String property)
	{
		return component.PropertyListener(property, "", 1, 0, this);
	}

	public String publish(int publishType, String page) throws IOException
	{
		component.onPublish(assets, publishType);
		StringBuffer html = new StringBuffer("<html>\n<body>\n" + layout.htmlBefore);
		for (DDrawObject object : layout.objects)
		{
			String size = " width=" + (object.rect.right - object.rect.left) + " height=" + (object.rect.bottom - object.rect.top);
			if (object instanceof DDrawJava)
			{
				DDrawJava applet = (DDrawJava) object;
				File code = new File(applet.appletFileName);
				html.append("<applet code=\"" + code.getName() + "\" codebase=\"" + code.getParentFile().toURI() + "\"" + size + " alt=\"" + applet.altTag + "\">\n");
				for (String[] param : applet.params)
					html.append("<param name=\"" + param[0] + "\" value=\"" + param[1] + "\">\n");
				html.append("</applet>\n");
			}
			else
			{
				DDrawPicture picture = (DDrawPicture) object;
				html.append(picture.htmlBefore + "<img src=\"" + new File(picture.imageFile).toURI() + "\"" + size + ">" + picture.htmlAfter + "\n");
			}
		}
		html.append("</body>\n</html>\n");
		FileWriter writer = new FileWriter(page);
		writer.write(html.toString());
		writer.close();
		return html.toString();
	}

	public static void main(String[] args) throws Exception
	{
		NfcHost host = new NfcHost(args[0], args[2]);
		for (int i = 3; i < args.length; i++)
		{
			if (args[i].equals("copy"))
				host.component.onCopy();
			else
				host.set(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
		}
		host.publish(Integer.parseInt(args[1]), args[2]);
		for (String property : host.properties)
			System.out.println(property + " = " + host.get(property));
	}
}
