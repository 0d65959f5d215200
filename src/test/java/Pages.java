import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.nio.file.Files;

/** Test pages: each written in a folder of its own and opened in AppletViewer, as a user would. */
public class Pages
{
	interface Action
	{
		void run() throws Exception;
	}

	static File folder;

	/** The page, with copies of the given files beside it, opened as page.html. */
	static AppletViewer open(String html, File... files) throws Exception
	{
		// Each call uses a new folder; it is kept static so tests can build expected URLs, and the
		// latest call wins.
		folder = Files.createTempDirectory("page").toFile();
		for (File file : files)
			Files.copy(file.toPath(), new File(folder, file.getName()).toPath());
		File page = new File(folder, "page.html");
		FileWriter writer = new FileWriter(page);
		writer.write(html);
		writer.close();
		return AppletViewer.open(page.getPath());
	}

	/** What the action prints to standard output. */
	static String printed(Action action) throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush is on, and the old stream comes back in finally even when the action throws.
		System.setOut(new PrintStream(bytes, true));
		try
		{
			action.run();
		}
		finally
		{
			System.setOut(out);
		}
		return bytes.toString();
	}
}
