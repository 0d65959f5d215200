/*
 * A page component that shows a clickable picture and, on publishing, writes a Sitemapper.html
 * page that loads a Java applet and adds a script so the picture opens that page in a separate
 * small window. onDrop creates the picture and registers the image and applet files as assets, and
 * onPublish refreshes the assets, rewrites the HTML through updateSitemapperHTML and injects the
 * opening script. The asset manager, the codebase and the idApplet array are shared by every
 * handler, so onDrop or onInstall must run before the others use assMan.
 */
package RenviRen;

import com.almenix.nfc.api.CStringArray;
import com.almenix.nfc.api.ComponentApp;
import com.almenix.nfc.api.DAssetManager;
import com.almenix.nfc.api.DDrawPicture;
import com.almenix.nfc.api.DFile;
import com.almenix.nfc.api.DImage;
import com.almenix.nfc.api.DLayout;
import com.almenix.nfc.api.DMessageBox;
import com.almenix.nfc.api.DRect;
import com.almenix.nfc.api.DSite;
import com.almenix.nfc.api.DSize;
import com.almenix.nfc.api.IDInspector;

/***********************************************************************************************
*	Sitemapper component: a picture on the page that opens the Sitemapper applet page
*	in a separate browser window.
********************************************************************************************** */
public class RenviRen_2 extends ComponentApp
{
	/**
	 * Asset ids in 13 slots: 0 to 11 hold the applet class files and archives, slot 3 is kept at
	 * 0, and slot 12 holds the generated Sitemapper.html once it is registered.
	 */
	int[]			idApplet;
	int			idImage;
	int			idScript;
	/**
	 * Publish context saved by onPublish and read by getLocation.
	 */
	int 			Gcontext;
	/**
	 * True once the generated HTML page has been registered in slot 12; finalize uses it to decide
	 * whether slot 12 is also removed.
	 */
	boolean		s_published;
	DAssetManager assMan;
	String m_codebase;
	DDrawPicture thePicture;
	String sepChar;
	DFile tempfile;
    String Version = "3.0.0";


	private void debug(String s){
		new DMessageBox();
	}

	// -------------------------------------------------------------------------------
	// Replace path with '/' slashes
	// -------------------------------------------------------------------------------
	public String getLocation(int AssetID)
	{
		// Context 1 is passed as the last argument, and Gcontext is only set during onPublish.
		String fLoc=assMan.GetAssetLocation(AssetID, Gcontext, 1);
		//Prepare asset location for scripts, no quotes.
		fLoc = fLoc.replace(' ','_');
		fLoc = fLoc.replace('\\','/');

	 	// A drive colon followed by a slash becomes '|', e.g. "C:\My Site\a.html" becomes
	 	// "C:/My_Site/a.html" and then "C|/My_Site/a.html".
	 	if(fLoc.indexOf(":/")>0) fLoc = fLoc.replace(':','|');
	 	// A path starting ".//" is cut to "./" plus the rest, e.g. ".//pics/a.gif" gives
	 	// "./pics/a.gif"; only otherwise are any colons left turned into '/'.
	 	if(fLoc.indexOf(".//")==0)
			fLoc="./"+fLoc.substring(3);
		else
		 	fLoc = fLoc.replace(':','/');
		return fLoc;
	}


	// ------------------------------------------------------------------------------------------------------------
	//  Make sure the Sitemapper page and the page script are updated
	// ------------------------------------------------------------------------------------------------------------
	public void onPublish(DAssetManager assMan, int context)
	{
		this.assMan = assMan;
		m_codebase = thePicture.getCodeBase();

		// Slot 3 is not meant to hold an asset, so anything registered there is dropped before
		// publishing.
		if(idApplet[3]>0) assMan.RemoveAsset(idApplet[3]);


		// Rebuild path: copies the ids into a 13-slot array, removes the script and every
		// registered asset, then registers the applet files again, leaving slot 12 at 0 so a new
		// page asset is added later.
		if (Version == null) {
			Version = "3.0.0";
			//  Asset list was updated, modify ids of component to be in right order.
			int[] tmpidApplet  = idApplet;
			idApplet  = new int[13];
			for (int i =0;i<tmpidApplet.length;i++){
					idApplet[i] = tmpidApplet[i];
			}

			s_published=false;

			if (idScript>0) assMan.RemoveAsset(idScript); //remove old
			idApplet[12] = 0;   // force a new one

			/*
			** Remove assets for index 0 to end of list
			*/
			for (int i=0; i < idApplet.length ; i++)
				if(idApplet[i] > 0) {
   					assMan.RemoveAsset(idApplet[i]);
				}

			/*
			** Add reference to plug-in and codebase files
			*/
			idApplet[0] = assMan.AddAsset(m_codebase + "Sitemapper.class" ,"Applets/Plug-ins","/");
			idApplet[1] = assMan.AddAsset(m_codebase + "button_panel.class" ,"Applets/Plug-ins","/");
			idApplet[2] = assMan.AddAsset(m_codebase + "check_box_panel.class" ,"Applets/Plug-ins","/");
			idApplet[3] = 0;
			idApplet[4] = assMan.AddAsset(m_codebase +	"nav_canvas.class" ,"Applets/Plug-ins","/");
			idApplet[5] = assMan.AddAsset(m_codebase + "outline_list.class" ,"Applets/Plug-ins","/");
			idApplet[6] = assMan.AddAsset(m_codebase + "search_panel.class" ,"Applets/Plug-ins","/");
			idApplet[7] = assMan.AddAsset(m_codebase + "tree_entry.class"      ,"Applets/Plug-ins","/");
			idApplet[8] = assMan.AddAsset(m_codebase + "tree_grid_builder.class" ,"Applets/Plug-ins","/");
			idApplet[9] = assMan.AddAsset(m_codebase + "web_structure_builder.class" ,"Applets/Plug-ins","/");
			idApplet[10] = assMan.AddAsset(m_codebase + "Sitemapper.cab" ,"Applets/Plug-ins","/");
			idApplet[11] = assMan.AddAsset(m_codebase + "Sitemapper.zip" ,"Applets/Plug-ins","/");

		}
		Gcontext=context;

    	// The picture is wrapped in a link that calls the go() function defined in the page script
    	// added at the end of this method.
    	thePicture.setHTMLBefore("<a href =\"JavaScript:go();\" target=\"_self\">");
    	thePicture.setHTMLAfter("</a>");

		// Add/Update the Sitemapper.html in the users project files.
			updateSitemapperHTML(context);
			// updateSitemapperHTML only registers the page the first time; if the asset manager
			// reports no file number for the page, the slot 12 asset is replaced with a fresh one.
			if (assMan.GetFileNumber( m_codebase + "Sitemapper.html") == 0)
            {
                if(idApplet[12] > 0) {
					assMan.RemoveAsset(idApplet[12]);
                }
                idApplet[12] = assMan.AddAsset( m_codebase +"Sitemapper.html" ,"HTML","/");
            }


		// Now add on the needed script on the page
		DFile filePageFile = new DFile();
		DLayout thisPageLayout = thePicture.getLayout();

		String workingHomePath = thisPageLayout.GetHomePath();

		// The page URL is read after slot 12 is settled, so the script below points at the current
		// HTML asset.
		String sURL = assMan.GetAssetLocation(idApplet[12], context, 1)   ;


		// Script that opens the Sitemapper page in its own window
		String tempStr = "<script language=\"JavaScript\">\n"+
						"<!--\n"+
						"top.name=\"almenix_main_power\";\n"+
						"function go(){\n"+
						"//use time to create navigator name(allow random).\n"+
						"  if (navigator.userAgent.substring(0,9) != \"Mozilla/2\"){\n"+
						"   //3.0 and above\n"+
						"    var WinName = window.open('" + sURL + "','netobjects_nav','toolbar=0,location=0,directories=0,status=0,menubar=0,scrollbars=0,resizable=1,copyhistory=0,width=385,height=335');\n"+
						"  }\n"+
						"  else if  (window.name == \"almenix_main_power\"){\n"+
						"    //2.0 re-entry position - main window already have name\n"+
						"    var WinName = window.open('" + sURL + "','netobjects_nav','toolbar=0,location=0,directories=0,status=0,menubar=0,scrollbars=0,resizable=1,copyhistory=0,width=385,height=335');\n"+
						"  }\n"+
						"  else {\n"+
						"    //2.0\n"+
						"    var Replace = window.open(window.location,\"almenix_main_power\");\n"+
						"    var WinName = window.open('" + sURL + "','netobjects_nav','toolbar=0,location=0,directories=0,status=0,menubar=0,scrollbars=0,resizable=1,copyhistory=0,width=385,height=335');\n"+
						"    window.close();\n"+
						"  }\n"+
						"}\n"+
						"//-->\n";

		// The script text is opened but not closed in tempStr, so the closing tag is appended here
		// before it goes into the page head.
		thisPageLayout.setHTMLBefore(tempStr+"</script>\n");

	}

	protected void finalize()
	{
		int z = 12;
		if(s_published) z++;
		// Slots 0 to 11 are always removed; slot 12 is removed only when the HTML page was
		// registered.
		for ( int i=0 ; i < z ; i++ ) assMan.RemoveAsset(idApplet[i]);
		assMan.RemoveAsset(idImage);
		assMan.RemoveAsset(idScript);
	}


	// ------------------------------------------------------------------------------
	// 	Property listener.
	// ------------------------------------------------------------------------------
	public String PropertyListener ( String inProperty, String PropertyValue, int  iOp , int  iPropertyType , IDInspector DinsProp)
	{
		// Operation 1 reads a property and any other value writes it; an unknown property name
		// returns an empty string in both cases.
		if(iOp == 1)
		{
			if (inProperty.compareTo("Image")==0)
	 		{
	 			return Integer.toString(idImage);
	 		}
		}
		else
		{
			if (inProperty.compareTo("Image")==0)
	 		{
	 			assMan.RemoveAsset(idImage);
	 			// The new value must be a decimal asset id, otherwise parseInt throws
	 			// NumberFormatException after the old image asset is already removed.
	 			idImage = Integer.parseInt(PropertyValue,10);
				thePicture.setImageFile(assMan.GetAssetLocation(idImage, 1, 1));
			}
		}
		return "";
	}

	public String onInstall (DAssetManager assMan, String codebase)
	{
		 // Stores the codebase and asset manager for later handlers and returns the component's
		 // name.
		 m_codebase = codebase;
		 this.assMan = assMan;
		 return "SiteMapper";
	}

	// ------------------------------------------------------------------------------
	// Provide the property inspector with the properties this component uses.
	// ------------------------------------------------------------------------------
	public void onInspect (CStringArray inspPropNameAry , CStringArray inspTypeAry)
	{
		 // Declares the single "Image" property that PropertyListener reads and writes.
		 inspPropNameAry.Set( "Image"); inspTypeAry.Set( "Image" );

	}

	// ------------------------- Helper functions ------------------------------------------------------------------



	public void updateSitemapperHTML(int context)
	{


		DSite	pageSite=thePicture.getLayout().getSite();
		DMessageBox dbox = new DMessageBox();
		String	pageEntry;

		String s1 = m_codebase + "Sitemapper.html";
		DFile temp = new DFile();
		// On failure a warning is shown and nothing is registered, so s_published keeps its value.
		if(!temp.Open(s1,4097))
		{
			dbox.Warnning("Cannot write " + s1);
			return;
		}

		pageEntry = "<HTML>\n";
		pageEntry+= "<HEAD>\n";
		pageEntry+= "<TITLE> SiteMapper </TITLE>\n";
		pageEntry+= "</HEAD>\n";
		pageEntry+= "<BODY BGCOLOR=#ffffff onload=\"if(navigator.userAgent.substring(0,9) == \'Mozilla/3\'){focus()"+"}\"";

		pageEntry+= ">\n";
		pageEntry+= "<script language=\"JavaScript\">\n" ;
		pageEntry+= "<!--\n";
		// The applet tag is written by document.write inside the script, while its params and
		// closing tag follow the script as plain HTML.
		pageEntry+= "document.write('<APPLET CODE=\"Sitemapper.class\"";
		if ((context == 0) || (context == 1))
		{
			String jarLocation = "file:///" +
								 m_codebase.replace('\\','/');
			pageEntry += " CODEBASE=\"" +jarLocation+"\"";
		}

		pageEntry+= " ARCHIVE=\"Sitemapper.zip\" WIDTH=350 HEIGHT=300>');\n";
		pageEntry+= "//-->\n";
		pageEntry+= "</script>\n";
		pageEntry+= "<param name=\"cabbase\" value=\"Sitemapper.cab\">\n";

		// The applet is given the site information as its source_file parameter.
		pageEntry += "<param name=\"source_file\" value=\"" + pageSite.getSiteInfo() + "\">\n";
		pageEntry+= "</APPLET>\n";
		pageEntry+= "</BODY>\n";

		pageEntry += "</HTML>\n";

		temp.WriteString(pageEntry,-1);

		temp.Close();

		if(!s_published)
		{
			// The page asset is registered once per published state; later publishes only rewrite
			// the file.
			idApplet[12] = assMan.AddAsset( s1 ,"HTML","/"); //update
			s_published = true;
		}


	}

	// =====================================================================================================================
	//
	// ----------------------- Appear of component on site ---------------------------------------------------------------
	//
	// =====================================================================================================================
	/**
	* Allow user to drop the component into various parts of their page.
	**/
	public void onDrop (DLayout Dlayout , DRect dRect , int iPoint)
	{
		// Only drop point 1 creates the component; other points do nothing.
		if (iPoint ==1)
		{
			/*
			** Register the component's image and applet assets
			*/

			tempfile = new DFile();
			sepChar = tempfile.GetPathChar();

			thePicture = new DDrawPicture();
			m_codebase = thePicture.getCodeBase();
			// Slot 12 stays 0 here and is filled when the HTML page is first registered during
			// publishing.
			idApplet = new int [13];

 			idImage = assMan.AddAsset( m_codebase +"Sitemapper.gif" ,"Image","/");

			idApplet[0] = assMan.AddAsset( m_codebase + "Sitemapper.class" ,"Applets/Plug-ins","/");
			idApplet[1] = assMan.AddAsset(m_codebase + "button_panel.class" ,"Applets/Plug-ins","/");
			idApplet[2] = assMan.AddAsset( m_codebase + "check_box_panel.class" ,"Applets/Plug-ins","/");
			idApplet[3] = 0;
			idApplet[4] = assMan.AddAsset( m_codebase +	"nav_canvas.class" ,"Applets/Plug-ins","/");
			idApplet[5] = assMan.AddAsset( m_codebase + "outline_list.class" ,"Applets/Plug-ins","/");
			idApplet[6] = assMan.AddAsset( m_codebase + "search_panel.class" ,"Applets/Plug-ins","/");
			idApplet[7] = assMan.AddAsset( m_codebase + "tree_entry.class"      ,"Applets/Plug-ins","/");
			idApplet[8] = assMan.AddAsset( m_codebase + "tree_grid_builder.class" ,"Applets/Plug-ins","/");
			idApplet[9] = assMan.AddAsset( m_codebase + "web_structure_builder.class" ,"Applets/Plug-ins","/");
			idApplet[10] = assMan.AddAsset( m_codebase + "Sitemapper.cab" ,"Applets/Plug-ins","/");
			idApplet[11] = assMan.AddAsset( m_codebase + "Sitemapper.zip" ,"Applets/Plug-ins","/");

			/*
			** Show the image and size the picture to it
			*/
			String fileNameLocation = assMan.GetAssetLocation(idImage,0, 1);
			// Context 0 is used to locate the image for the picture shown in the editor.
			thePicture.setImageFile( fileNameLocation );

			DImage dImg = new DImage();
			dImg.setImageFile(fileNameLocation);
			DSize theSize = dImg.getSize();

			// The picture rectangle starts at the drop point and takes the image's own size, e.g.
			// a 40x30 image dropped at (10,20) spans (10,20) to (50,50).
			thePicture.SetPositionRect(dRect.getLeft(),dRect.getTop(),dRect.getLeft() + theSize.getWidth(),dRect.getTop() + theSize.getHeight());
			thePicture.setStretch(1);
			Dlayout.AddObject(thePicture);

			DSite	pageSite=thePicture.getLayout().getSite();

			// A new component has no HTML page asset yet, so finalize will not remove slot 12.
			s_published = false;
		}

	}
	/**
	* 	Copies the component's assets when the component is copied.
	**/
   	public void onCopy()
	{
		assMan.CopyAsset(idImage);
		assMan.CopyAsset(idScript);
		// Each applet asset, including zero slots, is passed to CopyAsset, and the ids are put in
		// a new array of the same values so this component no longer shares the old array object.
		int[] tmpidAppletId = new int[idApplet.length];
		for (int i=0;i < idApplet.length ;i++ ){
			tmpidAppletId[i] = idApplet[i];
			assMan.CopyAsset(idApplet[i]);
		}
		idApplet = tmpidAppletId;
	}
}
