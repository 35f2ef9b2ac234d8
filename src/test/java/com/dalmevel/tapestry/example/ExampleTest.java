/*
 * Starts the example web application once for the whole class in an embedded Jetty server and
 * drives it over HTTP, checking the HTML each component writes. start() must run before any test
 * because get() and submit() build URLs from the shared base field. stop() shuts the server down
 * after the last test. submit() first fetches Home to copy its hidden form fields and then posts
 * the three visible values, so every form test also depends on Home rendering.
 */
package com.dalmevel.tapestry.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the example application in an embedded Jetty on 127.0.0.1 and uses it over HTTP.
 */
public class ExampleTest
{
    private static Server server;

    private static String base;

    @BeforeClass
    public static void start() throws Exception
    {
        // Port 0 lets the system pick a free port; the actual port is read back from the first
        // connector once the server has started.
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        WebAppContext webapp = new WebAppContext("src/test/webapp", "/");
        // Parent-first loading makes the webapp take the library and example classes from the test
        // classpath.
        webapp.setParentLoaderPriority(true);
        server.setHandler(webapp);
        server.start();
        base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        server.stop();
    }

    @Test
    public void alertEscapesTheMessageForJavaScript() throws Exception
    {
        // The apostrophe in the message must appear escaped with a backslash inside the quoted
        // JavaScript string.
        assertTrue(text(get("/app", null)).indexOf("alert('Welcome to the component\\'s example');") > -1);
    }

    @Test
    public void moneyTextFieldShowsAndStoresTwoDecimals() throws Exception
    {
        // A server whose default locale writes a decimal comma still shows and reads a point.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try
        {
            // Under the German default locale the field must still render 1234.50 with a point,
            // and the unparseable "seven" is stored as zero.
            assertTrue(text(get("/app", null)).indexOf("name=\"amount\" value=\"1234.50\"") > -1);
            assertTrue(submit("7.5", "3", "eur").indexOf("Amount: 7.50</p>") > -1);
            assertTrue(submit("seven", "3", "eur").indexOf("Amount: 0.00</p>") > -1);
        }
        finally
        {
            // The default locale is shared by the whole JVM, so it is restored even when an
            // assertion fails.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void numericTextFieldStoresAnInteger() throws Exception
    {
        assertTrue(submit("1", "12", "eur").indexOf("Count: 12 (java.lang.Integer)</p>") > -1);
    }

    @Test
    public void recordSelectionModelListsAndSelectsRecords() throws Exception
    {
        String home = text(get("/app", null));
        assertTrue(home.indexOf("<option value=\"eur\">Euro</option>") > -1);
        assertTrue(home.indexOf("<option value=\"chf\">Swiss Franc</option>") > -1);
        assertTrue(submit("1", "3", "chf").indexOf("Record: chf Swiss Franc</p>") > -1);
    }

    @Test
    public void imageServiceReturnsTheProvidersImage() throws Exception
    {
        Matcher src = Pattern.compile("<img src=\"([^\"]+)\"").matcher(text(get("/app", null)));
        assertTrue(src.find());
        HttpURLConnection image = get(src.group(1), null);
        assertEquals("image/gif", image.getContentType());
        assertEquals("no-cache", image.getHeaderField("Cache-Control"));
        assertEquals("no-cache", image.getHeaderField("Pragma"));
        // text() decodes as ISO-8859-1, which keeps each byte as one character, so the GIF
        // signature can be checked as a string.
        assertTrue(text(image).startsWith("GIF89a"));

        // An extra path segment after the image link must give an empty, non-GIF response.
        HttpURLConnection notAnImage = get(src.group(1) + "/form", null);
        assertFalse("image/gif".equals(notAnImage.getContentType()));
        assertEquals("", text(notAnImage));
    }

    @Test
    public void browserInfoReadsTheUserAgentHeader() throws Exception
    {
        String agent = "Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US; rv:1.7.12) Gecko/20050915 Firefox/1.0.7";
        assertTrue(text(get("/app", agent)).indexOf("Browser: fx 1.0.7 xp</p>") > -1);

        // HttpURLConnection always sends an agent, so this request is written by hand.
        Socket socket = new Socket("127.0.0.1", new URL(base).getPort());
        socket.getOutputStream().write("GET /app HTTP/1.0\r\n\r\n".getBytes("ISO-8859-1"));
        // The HTTP/1.0 request makes the server close the connection after responding, so the "\A"
        // delimiter lets next() return the whole response at once.
        Scanner response = new Scanner(socket.getInputStream(), "ISO-8859-1").useDelimiter("\\A");
        // Without a User-Agent header, the page shows the fallback values.
        assertTrue(response.next().indexOf("Browser: Unknown 0 Unknown</p>") > -1);
        socket.close();
    }

    @Test
    public void formListenerActivatesTheResultPage() throws Exception
    {
        String result = submit("2", "4", "usd");
        assertTrue(result.indexOf("<title>Result</title>") > -1);
        assertTrue(result.indexOf("Record: usd US Dollar</p>") > -1);
    }

    /**
     * Posts the Home page's form as a browser would: its hidden fields and the three values.
     */
    private static String submit(String amount, String count, String record) throws Exception
    {
        String home = text(get("/app", null));
        StringBuffer body = new StringBuffer();
        // Copies every hidden input of the rendered form, so the post carries the state the form
        // needs. Their values are URL-encoded, while the three given values are appended as they
        // are.
        Matcher hidden = Pattern.compile("<input type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\"/>").matcher(home);
        while (hidden.find())
        {
            body.append(hidden.group(1)).append('=').append(URLEncoder.encode(hidden.group(2), "UTF-8")).append('&');
        }
        body.append("amount=").append(amount).append("&count=").append(count).append("&record=").append(record);
        HttpURLConnection post = (HttpURLConnection) new URL(base + "/app").openConnection();
        // Enabling output makes the connection send a POST carrying this body.
        post.setDoOutput(true);
        OutputStream out = post.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        return text(post);
    }

    private static HttpURLConnection get(String path, String userAgent) throws Exception
    {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        if (userAgent != null)
        {
            connection.setRequestProperty("User-Agent", userAgent);
        }
        return connection;
    }

    private static String text(HttpURLConnection connection) throws Exception
    {
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until read returns -1 at the end of the stream. A blocking read into a non-empty
        // buffer never returns 0, so the test n > 0 ends the loop only at the end.
        for (int n = in.read(buffer); n > 0; n = in.read(buffer))
        {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("ISO-8859-1");
    }
}
