package downloader.task.worker;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;

/**
 * Mantiene un HttpClient y le agrega una propiedad llamada "index", la cual
 * se incrementa cada vez que se pide el siguiente índice.
 *
 */
public final class HttpSession {
    private HttpClient client;
    private int counter;

    /**
     * Inicializa la sesión con un MultiThreadedHttpConnectionManager.
     */
    public HttpSession() {
        // A multithreaded connection manager is used because every DownloadThread shares this one
        // client.
        client = new HttpClient(new MultiThreadedHttpConnectionManager());
        counter = 0;
    }
    
    public final HttpClient getClient() { return client; }

    /**
     * Incrementa el contador y lo devuelve
     */
    public final int nextIndex() {
        // The first call returns 1.
        counter++;
        return counter;
    }
}
