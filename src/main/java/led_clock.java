/*
 * Draws a digital clock as seven-segment digits in an applet, showing hours, minutes and seconds
 * in 12- or 24-hour form, or month and day in date mode. init reads colours, mode, sounds, alarm
 * and time source from applet parameters, and start launches a thread whose run loop asks for a
 * repaint every speed milliseconds. Each repaint reaches update, which advances the shared theDate
 * through increment_clock and redraws only the digits that differ from the last* fields; paint
 * redraws the whole face through DrawClock. Every digit goes through DrawSevenSegments, which
 * paints all seven segments in either the LED or the background colour.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.io.DataInputStream;
import java.net.Socket;
import java.util.Date;

public class led_clock extends Applet implements Runnable {
	/**
	 * Never assigned, so it holds the int default 0, which matches the "0 for date only" value of
	 * clock_mode.
	 */
	public int MODE_DATE; //clock mode wise
	public final int MODE_12_HOUR=12; //clock mode wise
	public final int MODE_24_HOUR=24; //clock mode wise
	public final static int BACKCOLOR = 0; //(ex. black)
	public final static int LEDCOLOR = 1; //(ex. green)
	public final static int FRAMECOLOR = 2; //(ex. blue)

	/**
	 * "local" means theDate is re-read from the system clock on every tick; any other value is the
	 * host whose daytime service gave the start time, and the time is then advanced by hand one
	 * second per tick.
	 */
	String server_name; //server name from which time of the day is read from.
	/**
	 * Units digits last drawn by update, compared on each tick so unchanged digits are not
	 * repainted.
	 */
	int lastHour;
	int lastMinute;
	int lastSecond;
	/**
	 * Shared by increment_clock, update and DrawClock as the time being shown.
	 */
	Date theDate;

	/**
	 * In server mode each repaint adds exactly one second to theDate, whatever this interval is.
	 */
	int speed = 1000; //time interval between repaints.

	/**
	 * Tens digits last drawn; lastTenHour may be -1, the blank tens digit of 12-hour mode.
	 */
	int lastTenHour;  //value representing previous second, hour, ..
	int lastTenMinute;
	int lastTenSecond;

	Color LEDColour;
	Color BackGround;
	Color FrameColour;

	int Mode; //mode specified in the applet tag
	/**
	 * init sets -1, which is neither 0 nor 1, so the first update in 12-hour mode always draws the
	 * indicator.
	 */
	int lastamORpm;  //0 -> morning else afternoon & night 

	
	String tick_sound; //name of the audio file to be played at regular intervals
	String alarm_sound; //name of the audio file to be played on alarm time
	/**
	 * alarm_hour is compared with Date.getHours, which runs 0 to 23, so it is in 24-hour form even
	 * when Mode is 12.
	 */
	int alarm_hour,alarm_minute; //hour & minute of the alarm time specified.
	boolean alarm_set;          //is alarm set or not

	/**
	 * Null while no thread runs; start and stop rely on this to keep at most one ticking thread.
	 */
	Thread tickTock;

	/******************************
	methods that can be called by
	html source code
	********************************/

	public String[][] getParameterInfo() {
		// Describes parameters to the applet viewer; init also reads tick_sound, alarm_sound and
		// alarm, which are not listed here.
		String[][] info = {
			{"ledcolor",   "string", "color of the characters (ex. green)" },
			{"backcolor",   "string", "background color of applet window (ex. black)" },
			{"framecolor",   "string", "border color of applet window (ex. blue)" },
			{"clock_mode",   "integer", "12 or 24 hour clock; 0 for date only "},
			{"time_mode", 	"string", "time taken from client or server clock"},

		 };
   		   return info;
	}


	public String getAppletInfo() {
		return "Almenix LED clock";
	}


	public void init() {
		// With the digit caches at 0, the first update skips any digit that is 0; paint through
		// DrawClock covers the full face.
		lastHour = lastMinute = lastSecond = 0;
		lastTenHour = lastTenMinute = lastTenSecond = 0;
		lastamORpm = -1;
		theDate = new Date();

		String param_name;

	//background color
		param_name = getParameter("backcolor");
		if (param_name == null)
			BackGround = Color.black;
		else
			BackGround = GetColourFromString( param_name, BACKCOLOR );

		//seven segment color
		param_name = getParameter("ledcolor");
		if (param_name == null)
			LEDColour = Color.green;
		else
			LEDColour = GetColourFromString( param_name, LEDCOLOR );

		//frame color
		param_name = getParameter("framecolor");
		if (param_name == null)
			FrameColour = Color.green;
		else
			FrameColour = GetColourFromString( param_name, FRAMECOLOR );

		//clock mode (0 means date only)
		param_name = getParameter("clock_mode");
		try {
			// A missing value gives 24-hour mode; text that is not an integer, such as "twelve",
			// falls to date mode.
			Mode=(param_name==null ? MODE_24_HOUR : Integer.valueOf(param_name).intValue());
		}
		catch(NumberFormatException e){
			Mode=MODE_DATE;
		}
		// Any number but 12 or 24, for example 0 or 13, ends up in date mode.
		if(Mode!=MODE_24_HOUR && Mode!=MODE_12_HOUR)
			Mode=MODE_DATE;

		//tick sound
		 tick_sound=getParameter("tick_sound");
		//alarm sound
		alarm_sound=getParameter("alarm_sound");



//server mode
		param_name = getParameter("time_mode");
		// Only the exact value "server" tries the network; anything else keeps the system clock.
		if(param_name == null || !param_name.equals("server"))
			server_name="local";
		else
			init_server();
//alarm mode
		param_name = getParameter("alarm");
		// The alarm is on only when the parameter is present and parses.
		alarm_set=(param_name==null ? false : set_alarm(param_name));
		// The digit offsets and AM/PM coordinates are fixed pixel positions laid out for this 120
		// by 36 area.
		resize(120,36); //fixed size applet window

		repaint();		//paint immediately.			
	}

	/*********************************
		set alarm time fetched from 
		HTML tag.
		returns false when error occurs
	***********************************/
	boolean set_alarm(String pname) {
		try {
			// Splits at the first colon: "7:30" gives "7" and "30". With no colon, indexOf returns
			// -1 and substring(0,-1) throws, which the catch turns into false.
			String hr=pname.substring(0,pname.indexOf(":"));
			String min=pname.substring(pname.indexOf(":")+1,pname.length());
			// alarm_hour may already be set if the minute part then fails, but alarm_set is false
			// in that case.
			alarm_hour=Integer.parseInt(hr);
			alarm_minute=Integer.parseInt(min);
		}

		catch(Exception e){
			System.out.println("error in alarm format");
			return false;
		}
		return true;
	} //set_alarm

	/* ********************************
		Initiise server name and 
		set local date and time
		using its return value
	**********************************/
	void init_server(){
		String att=getCodeBase().toString();
		Socket s=null;
		// A codebase URL starting with "file" has no host to query, so the system clock is used.
		if(att.startsWith("file")){
			server_name="local";
			return;
		}

		try {
			att=getCodeBase().getHost();

			// daytime service
			s = new Socket(att,13);
			DataInputStream netconnection = new DataInputStream(s.getInputStream());
			theDate= new Date(Date.parse(netconnection.readLine()));
			s.close();
			// Set only after a successful read, so any failure leaves server_name as "local".
			server_name=att;
		}


		catch(Exception e){
			System.out.println("Error initializing from server");
			// theDate keeps its earlier value here, but with "local" the next increment_clock
			// replaces it with the system time.
			server_name="local";
			try { if(s!=null) s.close(); } catch(Exception x){}
		}
	} //init_server

	/***************************************
	    set colour in RGB given string
		color value
	
	***************************************/
	public  Color GetColourFromString(String strColour, int which)
	{
		// Names match case-insensitively against thirteen colour constants; an unknown name falls
		// back by which: black for background, green for LED and frame, black for any other value.
		if(strColour.equalsIgnoreCase( "BLACK"))
			return Color.black;
		else if(strColour.equalsIgnoreCase( "BLUE"))
			return Color.blue;
		else if(strColour.equalsIgnoreCase( "CYAN"))
			return Color.cyan;
		else if(strColour.equalsIgnoreCase( "DARKGRAY"))
			return Color.darkGray;
		else if(strColour.equalsIgnoreCase( "GRAY"))
			return Color.gray;
		else if(strColour.equalsIgnoreCase( "GREEN"))
			return Color.green;
		else if(strColour.equalsIgnoreCase( "LIGHTGRAY"))
			return Color.lightGray;
		else if(strColour.equalsIgnoreCase( "MAGENTA"))
			return Color.magenta;
		else if(strColour.equalsIgnoreCase( "ORANGE"))
			return Color.orange;
		else if(strColour.equalsIgnoreCase( "PINK"))
			return Color.pink;
		else if(strColour.equalsIgnoreCase( "RED"))
			return Color.red;
		else if(strColour.equalsIgnoreCase( "WHITE"))
			return Color.white;
		else if(strColour.equalsIgnoreCase( "YELLOW"))
			return Color.yellow;

		//else return one of the default colours
		else if(which == BACKCOLOR)
			return Color.black;
		else if(which == LEDCOLOR)
			return Color.green;
		else if(which == FRAMECOLOR)
			return Color.green;
		else return Color.black;
	} //GetColourFromString


	void increment_clock(){
		// Local mode skips the arithmetic below and takes the system time each tick.
		if(server_name.equals("local")){
			theDate = new Date(); 
			return;
		}

		//increment 	
		if(theDate.getSeconds()==59){ //check for other digits only if req
			theDate.setSeconds(0);
			if(theDate.getMinutes()==59){
				theDate.setMinutes(0);
				// At 23:59:59 the hour is not wrapped; the server is queried again to resync. If
				// that fails, theDate stays at 23:00:00 for this tick and the next tick switches
				// to the system clock.
				if(theDate.getHours()==23){ //check for 00:00 here
					init_server();
				}

				else
					theDate.setHours(theDate.getHours()+1);
			}

			else
				theDate.setMinutes(theDate.getMinutes()+1);
		}
		else {
			theDate.setSeconds(theDate.getSeconds()+1);
		}
	} //increment clock


	/**
	 * Full redraw on AWT request: background, frame, then every digit. In date mode DrawClock
	 * draws nothing, so the date appears only on the next update.
	 */
	public void paint(Graphics g) {
		Color theColor = g.getColor();

		g.setColor( BackGround );
		g.fillRect(0, 0, bounds().width - 1, bounds().height - 1);

		g.setColor( FrameColour );
		g.drawRect(0, 0, bounds().width - 1, bounds().height - 1);

		DrawClock( g );

		g.setColor( theColor );
	}

	/**
	 * Overridden so the default background clear does not run; repaint from run lands here and
	 * only changed digits are painted.
	 */
	public final synchronized void update(Graphics g) {


		Color theColor = g.getColor();
		int j, k, ishour;
		// Advanced first so the digits drawn below already show the new second.
		increment_clock();
		
		//if date show it
		if(Mode==MODE_DATE){
			int iMonth = theDate.getMonth()+ 1; //months start from 0.
			int iDate = theDate.getDate();
			int iYear = theDate.getYear();
			// Month 11 draws tens 1 and units 1; for month 3 only the units digit is drawn. A day
			// of 25 gives j=2 and units 5.
			if(iMonth>9){
				DrawTenHour(1);
				DrawHour(iMonth-10);
			}
			else DrawHour(iMonth);

			if(iDate>9){
				j=iDate/10;
				DrawTenSecond(j);
				DrawSecond(iDate -10*j);
			}
			else DrawSecond(iDate);

		} //if date mode
		
		else { //time mode
			int iSecond = theDate.getSeconds();
			int iMinute = theDate.getMinutes();
			int iHour = theDate.getHours();

			int isPM;
			// In 12-hour mode 15 becomes 3 with PM, 12 stays 12 with PM, and 0 becomes 12 with AM
			// below.
			if (Mode == MODE_12_HOUR && iHour > 12) {
				iHour -= 12;
				isPM = 1;
			} else if (iHour == 12)	isPM = 1;
			else isPM = 0;
			if (Mode == MODE_12_HOUR && iHour == 0) iHour = 12;
		
			j = iHour / 10;
			k = iHour - j * 10;
			// A tens digit of 0 in 12-hour mode becomes -1, which DrawSevenSegments draws blank,
			// so 3 PM shows as " 3".
			if (Mode == MODE_12_HOUR && j == 0) j = -1;

			iHour = j;
			ishour = k;
			// From here iMinute and iSecond hold only tens digits; units are recomputed from
			// theDate. For 47 seconds: iSecond 4, j 40, units 7.
			iMinute = iMinute / 10;
			iSecond = iSecond / 10;


			j = iSecond * 10;
			if ((theDate.getSeconds() - j) != lastSecond)
			{
				DrawSecond(theDate.getSeconds() - j);
				lastSecond = theDate.getSeconds() - j;
			}
			if (iSecond != lastTenSecond)
			{
				DrawTenSecond(iSecond);
				lastTenSecond = iSecond;
			}


			j = iMinute * 10;
			if ((theDate.getMinutes()-j) != lastMinute)
			{
				DrawMinute(theDate.getMinutes() - j);
				lastMinute = theDate.getMinutes() - j;
			}
			if (iMinute != lastTenMinute)
			{
				DrawTenMinute(iMinute);
				lastTenMinute = iMinute;
			}


			if (ishour != lastHour)
			{
				DrawHour(ishour);
				lastHour = ishour;
			}
			if (iHour != lastTenHour)
			{
				DrawTenHour(iHour);
				lastTenHour = iHour;

				// DrawTenHour paints its unlit segments in the background colour over the area
				// where AM/PM sits, so the indicator is drawn again right after.
				if (Mode == MODE_12_HOUR)
					DrawAMorPM(isPM);
			}


			if (Mode == MODE_12_HOUR)
			{
				if (isPM != lastamORpm)
				{
					DrawAMorPM(isPM);
					lastamORpm = isPM;
				}
			}
		//time mode & alarm
			if(alarm_set && theDate.getHours()==alarm_hour && theDate.getMinutes()==alarm_minute && alarm_sound!=null){
					play(getDocumentBase(),alarm_sound);
			}
		//time mode & ticking clock
			else if(tick_sound!=null)
			play(getDocumentBase(),tick_sound);
	
		} //time mode

		// Colons or the date dash are redrawn every tick in both modes.
		DrawColons( );
		g.setColor( theColor );
	}

	/**
	 * Draws all digits unconditionally with the same hour conversion as update, but neither
	 * advances the clock nor updates the last* caches.
	 */
	public synchronized void DrawClock( Graphics g ) {
		if (Mode != MODE_DATE) { //time ticking mode
		int iSecond = theDate.getSeconds();
		int iMinute = theDate.getMinutes();
		int iHour = theDate.getHours();

		int isPM;
		if (Mode == MODE_12_HOUR && iHour > 12) {
			iHour -= 12;
			isPM = 1;
		} else if (iHour == 12)	isPM = 1;
		else isPM = 0;
		if (Mode == MODE_12_HOUR && iHour == 0) iHour = 12;
	
		int temp = iHour / 10;
		int k = iHour - temp * 10;
		if (Mode == MODE_12_HOUR && temp == 0) temp = -1;
		int tenMinute = iMinute / 10;
		int tenSecond = iSecond / 10;

		DrawSecond(iSecond - tenSecond * 10);
		DrawTenSecond(tenSecond);
		DrawMinute(iMinute - tenMinute * 10);
		DrawTenMinute(tenMinute);
		DrawHour(k);
		DrawTenHour(temp);

		DrawColons( );

		if( Mode == MODE_12_HOUR )
			DrawAMorPM(isPM);
		}
	}
	


	/**
	 * Each digit method draws at a fixed x offset (5, 23, 43, 61, 81, 99) and y 5, with a fresh
	 * Graphics that DrawSevenSegments disposes.
	 */
	public synchronized void DrawSecond( int Second ) {
		DrawSevenSegments( getGraphics(),  Second, 99, 5 );
	}

	public synchronized void DrawTenSecond( int Second ) {
		DrawSevenSegments( getGraphics(),  Second, 81, 5 );
	}

	public synchronized void DrawMinute( int Minute ) {
		DrawSevenSegments( getGraphics(),  Minute, 61, 5 );
	}

	public synchronized void DrawTenMinute( int Minute ) {
		DrawSevenSegments( getGraphics(),  Minute, 43, 5 );
	}

	public synchronized void DrawHour( int Hour ) {
		DrawSevenSegments( getGraphics(),  Hour, 23, 5 );
	}

	public synchronized void DrawTenHour( int Hour ) {
		DrawSevenSegments( getGraphics(),  Hour, 5, 5 );
		
	}

	public synchronized void DrawAMorPM( int isPM ) {

		// This Graphics comes from getGraphics and is disposed at the end of the method.
		Graphics g = getGraphics(); 
		g.setColor( LEDColour );
		
		// PM is lit in rows 5 to 13 and the AM area below is erased; AM is lit in rows 21 to 29
		// and the PM area is erased, so only one shows.
		if ( isPM == 1 ) {
			// draw a PM
			g.fillRect( 4, 5, 2, 9 );
			g.fillRect( 4, 5, 6, 2 );
			g.fillRect( 4, 9, 6, 2 );
			g.fillRect( 10, 6, 2, 4 );
			g.setColor( BackGround );
			g.fillRect( 4, 20, 8, 10 );
		} else {
			// draw an AM
			g.fillRect( 4, 22, 2, 8 );
			g.fillRect( 5, 21, 6, 2 );
			g.fillRect( 10, 22, 2, 8 );
			g.fillRect( 4, 25, 6, 2 );
			g.setColor( BackGround );
			g.fillRect( 4, 5, 8, 10 );
		}
		g.dispose();
	}


	public synchronized void DrawColons( ) {

		Graphics g = getGraphics(); 
		g.setColor( LEDColour );
		// Date mode draws one dash at x 55 between month and day; time mode draws colon pairs at x
		// 39 and 77, between hours, minutes and seconds.
		if (Mode == MODE_DATE) { //date mode
		 	g.fillRect( 55, 16, 10, 2 );
		}
		
		else {
			// draw 2 colons
			g.fillRect( 39, 13, 2, 2 );
			g.fillRect( 39, 22, 2, 2 );
			
			g.fillRect( 77, 13, 2, 2 );
			g.fillRect( 77, 22, 2, 2 );
		}
		g.dispose();
	}

	
	// draws those little segments
	private synchronized void DrawSevenSegments( 
		Graphics g, int Digit, int XOffset, int YOffset )
	{

		// Segments by offset: 0 top, 3 middle, 6 bottom, 1 upper left, 2 upper right, 4 lower
		// left, 5 lower right. Each case paints all seven, lit or erased, so the old digit is
		// fully overwritten; -1 erases all, and other values draw nothing.
		switch ( Digit ) {
			case -1:
				DrawSegment0Off( g, XOffset, YOffset );
				DrawSegment1Off( g, XOffset, YOffset );
				DrawSegment2Off( g, XOffset, YOffset );
				DrawSegment3Off( g, XOffset, YOffset );
				DrawSegment4Off( g, XOffset, YOffset );
				DrawSegment5Off( g, XOffset, YOffset );
				DrawSegment6Off( g, XOffset, YOffset );
				break;
			case 0:
				DrawSegment0On( g, XOffset, YOffset );
				DrawSegment1On( g, XOffset, YOffset );
				DrawSegment2On( g, XOffset, YOffset );
				DrawSegment3Off( g, XOffset, YOffset );
				DrawSegment4On( g, XOffset, YOffset );
				DrawSegment5On( g, XOffset, YOffset );
				DrawSegment6On( g, XOffset, YOffset );
				break;
			case 1:
				DrawSegment0Off( g, XOffset, YOffset );
				DrawSegment1Off( g, XOffset, YOffset );
				DrawSegment2On( g, XOffset, YOffset );
				DrawSegment3Off( g, XOffset, YOffset );
				DrawSegment4Off( g, XOffset, YOffset );
				DrawSegment5On( g, XOffset, YOffset );
				DrawSegment6Off( g, XOffset, YOffset );
				break;
			case 2:
				DrawSegment0On( g, XOffset, YOffset );
				DrawSegment1Off( g, XOffset, YOffset );
				DrawSegment2On( g, XOffset, YOffset );
				DrawSegment3On( g, XOffset, YOffset );
				DrawSegment4On( g, XOffset, YOffset );
				DrawSegment5Off( g, XOffset, YOffset );
				DrawSegment6On( g, XOffset, YOffset );
				break;
			case 3:
				DrawSegment0On( g, XOffset, YOffset );
				DrawSegment1Off( g, XOffset, YOffset );
				DrawSegment2On( g, XOffset, YOffset );
				DrawSegment3On( g, XOffset, YOffset );
				DrawSegment4Off( g, XOffset, YOffset );
				DrawSegment5On( g, XOffset, YOffset );
				DrawSegment6On( g, XOffset, YOffset );
				break;
			case 4:
				DrawSegment0Off( g, XOffset, YOffset );
				DrawSegment1On( g, XOffset, YOffset );
				DrawSegment2On( g, XOffset, YOffset );
				DrawSegment3On( g, XOffset, YOffset );
				DrawSegment4Off( g, XOffset, YOffset );
				DrawSegment5On( g, XOffset, YOffset );
				DrawSegment6Off( g, XOffset, YOffset );
				break;
			case 5:
				DrawSegment0On( g, XOffset, YOffset );
				DrawSegment1On( g, XOffset, YOffset );
				DrawSegment2Off( g, XOffset, YOffset );
				DrawSegment3On( g, XOffset, YOffset );
				DrawSegment4Off( g, XOffset, YOffset );
				DrawSegment5On( g, XOffset, YOffset );
				DrawSegment6On( g, XOffset, YOffset );
				break;
			case 6:
				DrawSegment0On( g, XOffset, YOffset );
				DrawSegment1On( g, XOffset, YOffset );
				DrawSegment2Off( g, XOffset, YOffset );
				DrawSegment3On( g, XOffset, YOffset );
				DrawSegment4On( g, XOffset, YOffset );
				DrawSegment5On( g, XOffset, YOffset );
				DrawSegment6On( g, XOffset, YOffset );
				break;
			case 7:
				DrawSegment0On( g, XOffset, YOffset );
				DrawSegment1Off( g, XOffset, YOffset );
				DrawSegment2On( g, XOffset, YOffset );
				DrawSegment3Off( g, XOffset, YOffset );
				DrawSegment4Off( g, XOffset, YOffset );
				DrawSegment5On( g, XOffset, YOffset );
				DrawSegment6Off( g, XOffset, YOffset );
				break;
			case 8:
				DrawSegment0On( g, XOffset, YOffset );
				DrawSegment1On( g, XOffset, YOffset );
				DrawSegment2On( g, XOffset, YOffset );
				DrawSegment3On( g, XOffset, YOffset );
				DrawSegment4On( g, XOffset, YOffset );
				DrawSegment5On( g, XOffset, YOffset );
				DrawSegment6On( g, XOffset, YOffset );
				break;
			case 9:
				DrawSegment0On( g, XOffset, YOffset );
				DrawSegment1On( g, XOffset, YOffset );
				DrawSegment2On( g, XOffset, YOffset );
				DrawSegment3On( g, XOffset, YOffset );
				DrawSegment4Off( g, XOffset, YOffset );
				DrawSegment5On( g, XOffset, YOffset );
				DrawSegment6Off( g, XOffset, YOffset );
				break;
		}
		// Disposes the Graphics the caller obtained from getGraphics.
		g.dispose();
	}

	// draws color of the segment
	private synchronized void DrawSegment0On( Graphics g, int XOffset, int YOffset ) {
		g.setColor( LEDColour );
		DrawHorizontalLine( g, XOffset + 3, YOffset + 1, 9 );
	}

	private synchronized void DrawSegment0Off( Graphics g, int XOffset, int YOffset ) {
		g.setColor( BackGround );
		DrawHorizontalLine( g, XOffset + 3, YOffset + 1, 9 );
	}

	private synchronized void DrawSegment3On( Graphics g, int XOffset, int YOffset ) {
		g.setColor( LEDColour );
		DrawHorizontalLine( g, XOffset + 3, YOffset + 12, 9 );
	}

	private synchronized void DrawSegment3Off( Graphics g, int XOffset, int YOffset ) {
		g.setColor( BackGround );
		DrawHorizontalLine( g, XOffset + 3, YOffset + 12, 9 );
	}

	private synchronized void DrawSegment6On( Graphics g, int XOffset, int YOffset ) {
		g.setColor( LEDColour );
		DrawHorizontalLine( g, XOffset + 3, YOffset + 23, 9 );
	}

	private synchronized void DrawSegment6Off( Graphics g, int XOffset, int YOffset ) {
		g.setColor( BackGround );
		DrawHorizontalLine( g, XOffset + 3, YOffset + 23, 9 );
	}


	private synchronized void DrawSegment1On( Graphics g, int XOffset, int YOffset ) {
		g.setColor( LEDColour );
		DrawVerticalLine( g, XOffset + 1, YOffset + 3, 9 );
	}

	private synchronized void DrawSegment1Off( Graphics g, int XOffset, int YOffset ) {
		g.setColor( BackGround );
		DrawVerticalLine( g, XOffset + 1, YOffset + 3, 9 );
	}

	private synchronized void DrawSegment2On( Graphics g, int XOffset, int YOffset ) {
		g.setColor( LEDColour );
		DrawVerticalLine( g, XOffset + 12, YOffset + 3, 9 );
	}

	private synchronized void DrawSegment2Off( Graphics g, int XOffset, int YOffset ) {
		g.setColor( BackGround );
		DrawVerticalLine( g, XOffset + 12, YOffset + 3, 9 );
	}

	private synchronized void DrawSegment4On( Graphics g, int XOffset, int YOffset ) {
		g.setColor( LEDColour );
		DrawVerticalLine( g, XOffset + 1, YOffset + 14, 9 );
	}

	private synchronized void DrawSegment4Off( Graphics g, int XOffset, int YOffset ) {
		g.setColor( BackGround );
		DrawVerticalLine( g, XOffset + 1, YOffset + 14, 9 );
	}

	private synchronized void DrawSegment5On( Graphics g, int XOffset, int YOffset ) {
		g.setColor( LEDColour );
		DrawVerticalLine( g, XOffset + 12, YOffset + 14, 9 );
	}

	private synchronized void DrawSegment5Off( Graphics g, int XOffset, int YOffset ) {
		g.setColor( BackGround );
		DrawVerticalLine( g, XOffset + 12, YOffset + 14, 9 );
	}

	private synchronized void DrawHorizontalLine( 
		Graphics g, int XOffset, int YOffset, int Length )
	{
		// Makes a three-pixel bar: the centre line spans Length pixels and the outer lines start
		// one pixel in and end two short, giving tapered ends. Length 9 at X: centre X to X+8,
		// outer X+1 to X+6.
		g.drawLine( XOffset + 1, YOffset - 1, XOffset + Length - 3, YOffset - 1 );
		g.drawLine( XOffset, YOffset, XOffset + Length - 1, YOffset );
		g.drawLine( XOffset + 1, YOffset + 1, XOffset + Length - 3, YOffset + 1 );
	}

	private synchronized void DrawVerticalLine( 
		Graphics g, int XOffset, int YOffset, int Length )
	{
		// The same tapered three-pixel bar as the horizontal case, turned vertical.
		g.drawLine( XOffset - 1, YOffset + 1, XOffset - 1, YOffset + Length - 3 );
		g.drawLine( XOffset, YOffset, XOffset, YOffset + Length - 1 );
		g.drawLine( XOffset + 1, YOffset + 1, XOffset + 1, YOffset + Length - 3 );
	}

	public void start() {
		// Creates a thread only when none is running; stop sets tickTock back to null so a later
		// start makes a new one.
		if (tickTock == null) {
			tickTock = new Thread( this );
			tickTock.start();
		}
	}

	public void stop() {
		if (tickTock != null) {
			tickTock.stop();
			tickTock = null;
		}
	}

	public void run() {
		// The loop never exits by itself; the thread ends only through stop.
		while( true ) { // loop while the thread is alive
			try {
				Thread.currentThread().sleep(speed);
			} catch (InterruptedException e) {
			}
			// repaint schedules update, which advances the clock and redraws changed digits.
			super.repaint();
		}
	}
}
