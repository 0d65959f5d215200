/*
 * Checks two helpers: my_url reads a file URL as UTF-8 lines each ended with \n, and a new
 * ButtonObject holds a chain of two empty sub-buttons.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class HelpersTest
{
	@Test
	public void myUrlReadsTheDocumentLineByLine() throws Exception
	{
		File file = File.createTempFile("doc", ".txt");
		Files.write(file.toPath(), "first line\r\nsecond line, café".getBytes("UTF-8"));
		// CRLF becomes \n and a final \n is added; the é checks UTF-8 decoding.
		assertEquals("first line\nsecond line, café\n", new my_url(file.toURI().toString()).getContent());
	}

	@Test
	public void buttonObjectStartsWithTwoEmptySubButtons()
	{
		ButtonObject button = new ButtonObject();
		ButtonObject first = button.getSubButtons();
		assertEquals("", first.getText());
		assertEquals("", first.getNext().getText());
		assertNull(first.getNext().getNext());
		assertFalse(button.getSubButtonsExist());
		assertEquals("", first.getTarget());
	}
}
