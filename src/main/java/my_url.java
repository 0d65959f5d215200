/*
 * Builds a URL from a string, logging it; getContent reads the whole resource as UTF-8 text line
 * by line, echoing each line and returning them joined with a newline after each.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public class my_url{
 URL u;

 my_url(String urlstr) throws MalformedURLException {
 System.out.println("creating url: "+urlstr);
 u = new URL(urlstr);
 // make a URL object from a Sting
 }

 public String getContent() throws IOException, MalformedURLException {
 // get the Content as a String
  BufferedReader reader = new BufferedReader(new InputStreamReader(u.openStream(), "UTF-8"));

                String s;
                String content="";
                try {
                while (true) {
                        s=reader.readLine();
                        System.out.println("read: "+s);
                        // readLine returns null at end of stream, printed once as "read: null"
                        // before the break.
                        if (s==null) break;
                        content=content+s+"\n";
                }
                } finally {
                reader.close();
                }

        return content;
 }
}
