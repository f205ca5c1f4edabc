package downloader;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Test helper: answers the browser as its proxy (surefire sets http_proxy to this port) with pages
 * whose titles come from the URL, a keepvid page, and files for the downloads.
 */
final class PageServer
{
    /**
     * Must match the proxy port that surefire sets.
     */
    static final int PORT = 18089;
    /**
     * Handler threads add to this list while the UI thread reads it.
     */
    static final List<String> requests = new CopyOnWriteArrayList<String>();
    /** keepvid's page: the links it gives, in the form the download scan reads */
    static volatile String keepvidLinks = "flv,mp4";
    private static HttpServer server;

    /**
     * Synchronized, so only one server is ever created in the JVM.
     */
    static synchronized void start() throws IOException
    {
        if(server == null)
        {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/", PageServer::answer);
            server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
            server.start();
        }
        requests.clear();
        keepvidLinks = "flv,mp4";
    }

    /** the last request whose URL contains the text, or null */
    static String requested(String text)
    {
        String found = null;
        for(String url : requests)
        {
            if(url.contains(text))
            {
                found = url;
            }
        }
        return found;
    }

    private static void answer(HttpExchange exchange) throws IOException
    {
        URI uri = exchange.getRequestURI();
        String url = uri.getHost() == null ? "http://127.0.0.1" + uri : uri.toString();
        requests.add(url);
        if(uri.getPath().startsWith("/files/"))
        {
            sendFile(exchange, uri.getPath());
            return;
        }
        String title = "Page";
        String body = "";
        String query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
        if(url.startsWith("http://www.youtube.com/watch?v="))
        {
            // For example, the query "v=abc" gives "YouTube - Clip abc".
            title = "YouTube - Clip " + query.substring(2);
        }
        else if(url.startsWith("http://vids.myspace.com/"))
        {
            title = "Clip one - MySpace Video";
        }
        else if(url.startsWith("http://www.veoh.com/"))
        {
            title = "Clip two | Veoh";
        }
        else if(url.startsWith("http://www.dailymotion.com/"))
        {
            title = "Dailymotion - Clip three - a Music video";
        }
        else if(url.startsWith("http://www.metacafe.com/"))
        {
            title = "Clip four - Metacafe";
        }
        else if(url.startsWith("http://keepvid.com/"))
        {
            // The decoded query minus its first four characters becomes the title. selectStream
            // waits for it to equal the stream URL.
            title = uri.getQuery().substring(4);
            // The file name keeps only the letters and digits of the raw query, lower-cased, so
            // words like "slow" still reach sendFile.
            String name = query.replaceAll("[^a-zA-Z0-9]", "").toLowerCase();
            for(String ext : keepvidLinks.split(","))
            {
                body += "<a href=\"http://127.0.0.1:" + PORT + "/files/" + name + "." + ext + "\">Download &gt;&gt;</a>";
            }
        }
        else if(uri.getPath().endsWith("/start/index.php"))
        {
            title = "Downloader App";
        }
        else if(uri.getPath().endsWith("/setdevice.php"))
        {
            title = "Set Device";
        }
        else if(uri.getPath().endsWith("/redirect.php"))
        {
            // Only %3A and %2F are decoded, which is enough for the redirect URLs in the tests.
            title = query.replace("%3A", ":").replace("%2F", "/");
        }
        byte[] page = ("<html><head><title>" + title + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html");
        exchange.sendResponseHeaders(200, page.length);
        exchange.getResponseBody().write(page);
        exchange.close();
    }

    /**
     * 300 KB; a file whose name holds "slow" comes at 100 KB a second, "missing" is not found,
     * "broken" ends after 100 KB and "huge" announces 3 GB
     */
    private static void sendFile(HttpExchange exchange, String path) throws IOException
    {
        byte[] chunk = new byte[10 * 1024];
        // 3L << 30 announces 3,221,225,472 bytes. Every other file announces 30 × 10,240 = 307,200
        // bytes.
        exchange.sendResponseHeaders(path.contains("missing") ? 404 : 200, path.contains("huge") ? 3L << 30 : 30 * chunk.length);
        try(OutputStream out = exchange.getResponseBody())
        {
            // "broken" writes 10 chunks, 100 KB of the 300 KB announced.
            for(int i = 0;i < (path.contains("broken") ? 10 : 30);i++)
            {
                out.write(chunk);
                if(path.contains("slow"))
                {
                    // 30 chunks at 100 ms each, so a slow file takes about 3 s.
                    Thread.sleep(100);
                }
            }
        }
        catch(IOException | InterruptedException e)
        {
            // the download was cancelled, or the file breaks off: the server then drops the connection
            if(path.contains("broken"))
            {
                throw new IOException(e);
            }
        }
        exchange.close();
    }
}
