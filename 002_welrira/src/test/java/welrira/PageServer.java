/*
 * Serves a small HTML page for every request on a fixed local port and records each request URI,
 * so tests can steer and watch the program's embedded browsers. The page title is what the
 * browsers react to; the body only echoes the decoded path.
 */
package welrira;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Test helper: answers the browsers as their proxy (surefire sets http_proxy to this port) with pages
 * titled as the vendor's pages are: by the wizard step in the path, or by a "/t/<title>/" part of the path.
 */
final class PageServer
{
    /**
     * Written on the server's handler thread and read on the test's UI thread, hence a
     * copy-on-write list.
     */
    static final List<String> requests = new CopyOnWriteArrayList<String>();
    private static HttpServer server;

    static synchronized void start() throws IOException
    {
        if(server == null)
        {
            // The fixed port must match the proxy the test run gives the browsers; being
            // synchronized, start creates the server at most once per JVM.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18089), 0);
            server.createContext("/", PageServer::answer);
            server.start();
        }
        requests.clear();
    }

    static boolean requested(String text)
    {
        for(String url : requests)
        {
            if(url.contains(text))
            {
                return true;
            }
        }
        return false;
    }

    private static void answer(HttpExchange exchange) throws IOException
    {
        URI uri = exchange.getRequestURI();
        requests.add(uri.toString());
        String path = URLDecoder.decode(uri.getRawPath(), StandardCharsets.UTF_8);
        String title = "Page";
        Matcher step = Pattern.compile("/videowizard/(normal|power)/(\\d)\\.php$").matcher(path);
        // Matched on the raw path, so an encoded slash inside a title stays in one segment, then
        // decoded: /t/First%20Run%20-%201/ gives "First Run - 1". A /t/ part wins over the step
        // rules.
        Matcher named = Pattern.compile("/t/([^/]+)/").matcher(uri.getRawPath());
        if(named.find())
        {
            title = URLDecoder.decode(named.group(1), StandardCharsets.UTF_8);
        }
        else if(step.find())
        {
            // For example, /videowizard/power/3.php gives "VideoWizard - Power - 3"; only
            // single-digit steps match.
            title = "VideoWizard - " + (step.group(1).equals("normal") ? "Normal" : "Power") + " - " + step.group(2);
        }
        else if(path.endsWith("/videowizard/index.php"))
        {
            title = "VideoWizard - Index";
        }
        else if(path.endsWith("/start/index.php"))
        {
            title = "Welrira Converter";
        }
        byte[] page = ("<html><head><title>" + title + "</title></head><body>" + path + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html");
        // The length is the byte count of the UTF-8 page, not its character count.
        exchange.sendResponseHeaders(200, page.length);
        exchange.getResponseBody().write(page);
        exchange.close();
    }
}
