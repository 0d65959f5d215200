/*
 * Tests the led_clock applet through RecordingClock, a subclass that records each digit and the
 * A/P mark passed to its Draw methods and logs clip names instead of playing them. serverClock
 * starts a short-lived daytime service on local TCP port 13 that serves the given lines, opens a
 * page whose code base is this machine, then stops the clock so each test drives DrawClock and
 * update itself. Binding port 13 needs that port to be free and permitted. close after each test
 * shuts the viewer.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Test;

public class LedClockTest
{
	/** The LED clock, noting the digits it draws (position 0 = ten hours) and the clips it plays. */
	public static class RecordingClock extends led_clock
	{
		/**
		 * Slots are ten hours, hours, ten minutes, minutes, ten seconds and seconds; the tests
		 * expect -1 for a blank leading digit in 12-hour mode.
		 */
		int[] digits = new int[6];
		/**
		 * -2 is left only when DrawAMorPM was never called.
		 */
		int mark = -2;	// the P/A mark drawn: 1 = P, 0 = A
		List<String> played = new ArrayList<String>();

		public void DrawTenHour(int d) { digits[0] = d; super.DrawTenHour(d); }
		public void DrawHour(int d) { digits[1] = d; super.DrawHour(d); }
		public void DrawTenMinute(int d) { digits[2] = d; super.DrawTenMinute(d); }
		public void DrawMinute(int d) { digits[3] = d; super.DrawMinute(d); }
		public void DrawTenSecond(int d) { digits[4] = d; super.DrawTenSecond(d); }
		public void DrawSecond(int d) { digits[5] = d; super.DrawSecond(d); }
		public void DrawAMorPM(int isPM) { mark = isPM; super.DrawAMorPM(isPM); }
		/**
		 * Overridden so no audio is loaded; only the clip name is kept.
		 */
		public void play(URL base, String name) { played.add(name); }
	}

	AppletViewer viewer;

	@After
	public void close()
	{
		viewer.close();
	}

	/** A daytime service (TCP 13) on this machine, answering each connection with the next time. */
	static void daytime(String... times) throws Exception
	{
		// Setting reuse before bind lets later tests rebind port 13 while an earlier socket
		// lingers in TIME_WAIT.
		ServerSocket server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new java.net.InetSocketAddress("localhost", 13));
		new Thread(() -> {
			try
			{
				// Each accepted connection gets the next line, ended with CRLF as daytime lines
				// are. The server closes after the last one, and any exception ends the thread
				// silently.
				for (String time : times)
				{
					Socket s = server.accept();
					OutputStream out = s.getOutputStream();
					out.write((time + "\r\n").getBytes());
					s.close();
				}
				server.close();
			}
			catch (Exception e)
			{
			}
		}).start();
	}

	/** The clock on a page whose code base is http://localhost/, its time from the daytime service. */
	RecordingClock serverClock(String params, String... times) throws Exception
	{
		daytime(times);
		viewer = Pages.open("<applet code=\"LedClockTest$RecordingClock.class\" codebase=\"http://localhost/\" width=120 height=36>"
			+ "<param name=time_mode value=server>" + params + "</applet>");
		RecordingClock clock = (RecordingClock) viewer.applet;
		// Stopping the clock keeps its own ticks from overwriting the theDate values the tests
		// set.
		clock.stop();
		return clock;
	}

	@Test
	public void timeIn12And24HourModes() throws Exception
	{
		// In 12-hour mode 15:04:05 draws blank, 3, 0, 4, 0, 5 with the P mark, and 00:30:00 draws
		// 12:30:00 with A. 24-hour mode never draws a mark.
		RecordingClock clock = serverClock("<param name=clock_mode value=12>", "Thu Dec 10 15:04:05 2026");
		clock.DrawClock(clock.getGraphics());
		assertEquals("[-1, 3, 0, 4, 0, 5]", Arrays.toString(clock.digits));
		assertEquals(1, clock.mark);
		viewer.close();

		clock = serverClock("<param name=clock_mode value=12>", "Thu Dec 10 00:30:00 2026");
		clock.DrawClock(clock.getGraphics());
		assertEquals("[1, 2, 3, 0, 0, 0]", Arrays.toString(clock.digits));
		assertEquals(0, clock.mark);
		viewer.close();

		clock = serverClock("", "Thu Dec 10 15:04:05 2026");
		clock.DrawClock(clock.getGraphics());
		assertEquals("[1, 5, 0, 4, 0, 5]", Arrays.toString(clock.digits));
		assertEquals(-2, clock.mark);
	}

	@Test
	public void dateModeShowsMonthAndDay() throws Exception
	{
		// Date mode puts the month number in the first pair, 00 in the middle and the day in the
		// last pair.
		RecordingClock clock = serverClock("<param name=clock_mode value=0>", "Thu Nov 27 15:04:05 2026");
		clock.update(clock.getGraphics());
		assertEquals("[1, 1, 0, 0, 2, 7]", Arrays.toString(clock.digits));
	}

	@Test
	public void coloursByNameAndTheirDefaults() throws Exception
	{
		viewer = Pages.open("<applet code=led_clock.class width=120 height=36><param name=ledcolor value=Orange>"
			+ "<param name=backcolor value=white><param name=framecolor value=plaid></applet>");
		led_clock clock = (led_clock) viewer.applet;
		// Names match regardless of case. An unknown framecolor falls back to green, and an
		// unknown name for BACKCOLOR gives black.
		assertEquals(Color.orange, clock.LEDColour);
		assertEquals(Color.white, clock.BackGround);
		assertEquals(Color.green, clock.FrameColour);
		assertEquals(Color.black, clock.GetColourFromString("plaid", led_clock.BACKCOLOR));
		// Waits for the window, then samples the screen with Robot: green at the left frame edge
		// and white just inside the corner. This needs a real display.
		Thread.sleep(500);
		java.awt.Point at = clock.getLocationOnScreen();
		assertEquals(Color.green, new java.awt.Robot().getPixelColor(at.x, at.y + 10));
		assertEquals(Color.white, new java.awt.Robot().getPixelColor(at.x + 2, at.y + 2));
	}

	@Test
	public void serverTimeCountsOnAndIsAskedAgainAtMidnight() throws Exception
	{
		// update adds one second, so 10:59:59 becomes 11:00:00. The deprecated Date constructor
		// takes year minus 1900 and a zero-based month. Setting 23:59:59 makes the next update
		// cross midnight, which queries the service again and takes its second line.
		RecordingClock clock = serverClock("", "Thu Dec 10 10:59:59 2026", "Fri Dec 11 00:00:07 2026");
		assertEquals("localhost", clock.server_name);
		clock.update(clock.getGraphics());
		assertEquals(new Date(2026 - 1900, 11, 10, 11, 0, 0), clock.theDate);
		clock.theDate = new Date(2026 - 1900, 11, 10, 23, 59, 59);
		clock.update(clock.getGraphics());
		assertEquals(new Date(2026 - 1900, 11, 11, 0, 0, 7), clock.theDate);
	}

	@Test
	public void serverTimeFallsBackToLocalTime() throws Exception
	{
		// When the server cannot be reached the clock prints an error and uses "local". A page
		// without a code base host also gets "local", and update then takes the local time to
		// within 2 s.
		String printed = Pages.printed(() -> viewer = Pages.open("<applet code=led_clock.class codebase=\"http://localhost/\" width=120 height=36>"
			+ "<param name=time_mode value=server></applet>"));
		assertTrue(printed.contains("Error initializing from server"));
		assertEquals("local", ((led_clock) viewer.applet).server_name);
		viewer.close();

		viewer = Pages.open("<applet code=led_clock.class width=120 height=36><param name=time_mode value=server></applet>");
		led_clock clock = (led_clock) viewer.applet;
		assertEquals("local", clock.server_name);
		clock.theDate = new Date(0);
		clock.update(clock.getGraphics());
		assertTrue(Math.abs(clock.theDate.getTime() - System.currentTimeMillis()) < 2000);
	}

	@Test
	public void alarmAtItsMinuteAndTickOtherwise() throws Exception
	{
		// The alarm minute 15:04 matches the first update, so the alarm clip plays; one minute
		// later the tick plays instead.
		String sounds = "<param name=alarm value=15:04><param name=alarm_sound value=alarm.au><param name=tick_sound value=tick.au>";
		RecordingClock clock = serverClock(sounds, "Thu Dec 10 15:04:05 2026");
		clock.update(clock.getGraphics());
		clock.theDate = new Date(2026 - 1900, 11, 10, 15, 5, 5);
		clock.update(clock.getGraphics());
		assertEquals("[alarm.au, tick.au]", clock.played.toString());
		viewer.close();

		// serverClock sets viewer inside printed, so the applet is read from the field afterwards.
		// "730" lacks a colon, prints a format error, leaves alarm_set false, and updates only
		// tick.
		String printed = Pages.printed(() -> serverClock("<param name=alarm value=730><param name=alarm_sound value=alarm.au><param name=tick_sound value=tick.au>", "Thu Dec 10 07:30:05 2026"));
		assertTrue(printed.contains("error in alarm format"));
		RecordingClock badAlarm = (RecordingClock) viewer.applet;
		assertFalse(badAlarm.alarm_set);
		badAlarm.update(badAlarm.getGraphics());
		assertEquals("[tick.au]", badAlarm.played.toString());
	}
}
