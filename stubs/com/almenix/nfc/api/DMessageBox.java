/* Stand-in for the site-building program's component API (com.almenix.nfc.api), which can't be had. */
package com.almenix.nfc.api;

import java.io.IOException;

/** The host's message box: warnings are printed, a question is answered by one line of standard input. */
public class DMessageBox
{
	public void Warnning(String text)
	{
		System.out.println("Warning: " + text);
	}

	public int Alert(String question)
	{
		System.out.println("Question: " + question + " (yes/no)");
		StringBuffer answer = new StringBuffer();
		try
		{
			int c;
			while ((c = System.in.read()) >= 0 && c != '\n')
				answer.append((char) c);
		}
		catch (IOException e)
		{
		}
		String text = answer.toString().trim();
		return text.equalsIgnoreCase("yes") || text.equalsIgnoreCase("y") ? 1 : 0;
	}
}
