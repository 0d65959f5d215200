import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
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
  BufferedInputStream b=new BufferedInputStream(u.openStream());
                DataInputStream a = new DataInputStream(b);

                String s;
                String content="";
                while (true) {
                        s=a.readLine();
                        System.out.println("read: "+s);
                        if (s==null) break;
                        content=content+s+"\n";
                }
                a.close();

        return content;
 }
}
