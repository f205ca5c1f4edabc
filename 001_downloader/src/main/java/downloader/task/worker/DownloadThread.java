package downloader.task.worker;

import downloader.MainWindow;
import downloader.task.DownloadItem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.util.Date;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;

/**
 * Encapsula la operación necesaria para descargar un archivo por HTTP,
 * tanto garantizando la descarga como informando el progreso.
 *
 */
public final class DownloadThread extends Thread {
    private HttpClient client;
    private int index;
    DownloadItem item;
    MainWindow window;
    
    /**
     * These fields are package-visible because ProgressNotifier reads them on the display thread.
     */
    double bytesDone;     // bytes descargados
    long totalBytes; 		// tamaño total del archivo
    double speed;         // velocidad actual de descarga
    
    /**
     * Inicializa el thread
     * @param client El HttpClient a utilizar para la conexión
     * @param index Indice de la descarga
     * @param item Item a descargar
     * @param window Ventana principal a actualizar
     */
    public DownloadThread(HttpClient client, int index, DownloadItem item, MainWindow window) {
        this.client = client;
        this.index = index;
        this.item = item;
        this.window = window;
        
        bytesDone = 0;
        totalBytes = 0;
        speed = 0;
    }
    
    @Override
    public final void run() {
        OutputStream output = null;
        GetMethod method = null;
        try {
            // leer información de la descarga
            String strUrl = item.getUrl();
            String strDir = item.getDirectory();
            String strFile = item.getFileName();
            Date start = new Date();

            // Holds the start time in milliseconds. The first progress notice goes out once more
            // than one second has passed.
            double nextNotify = start.getTime();
            
            // crea el archivo y su FileOutputStream
            File fileObj = new File(strDir, strFile);
           
            
            // The file is created, and truncated if it exists, before the request is sent. The
            // catch block deletes it if the request fails.
            output = new FileOutputStream(fileObj);
            method = new GetMethod(strUrl);
            method.setFollowRedirects(true);
            
            //Consulta el URL
            try {
                client.executeMethod(method);
            } catch (ConnectException ce) { 
                throw new IOException("ConnectionException trying to GET " + strUrl + "\r\n" + ce.getMessage());
            }
            
            // Ok?
            if (method.getStatusCode() != HttpStatus.SC_OK) {
                // Any status other than 200 is a failure, including 206. Redirects are already
                // followed at this point.
                throw new FileNotFoundException("Server returned " + method.getStatusCode());
            }
            
            //Intenta obtener el tamaño del archivo
            Header header = method.getResponseHeader("content-length");
            // 0 means the size is unknown, and the short-transfer check below is then skipped. A
            // non-numeric header throws NumberFormatException, which goes to the failure path.
            totalBytes = 0;
            if (header != null) {
            	totalBytes = Long.parseLong(header.getValue());
            }
            
           
            
            // obtiene el flujo de datos del método y lee los datos a traves de un bufer
            BufferedInputStream reader = new BufferedInputStream(method.getResponseBodyAsStream());
             
            int bufSize = 1024;
            byte buf[] = new byte[bufSize];
            
            // The first read happens before the loop so that -1 ends the loop at the end of the
            // stream.
            int read = reader.read(buf, 0, bufSize);
            bytesDone = 0;
            
            while (read != -1) {
                bytesDone += read;
                output.write(buf, 0, read);
                
                // The next read happens before the speed and cancel checks, so a cancel is noticed
                // only after this read returns.
                read = reader.read(buf, 0, bufSize);
                
                // Calcular velocidad y notificar progreso
                Date now = new Date();
                // Elapsed time in seconds. For example, 512000 bytes after 2.0 s gives a speed of
                // 256000 bytes/s. If 0 ms have passed, speed becomes Infinity.
                double time = (now.getTime() - start.getTime()) / 1000.0;
                speed = bytesDone / time;
                
                if (now.getTime() - nextNotify > 1000) {
                    // notifica el progreso actual
                    window.getDisplay().asyncExec(new ProgressNotifier(this));
                    // Advances by a fixed second, not to now. After a 3.5 s stall, three
                    // iterations in a row each post a notice until nextNotify catches up.
                    nextNotify += 1000;
                }
                
                // Valida que no haya sido cancelado.
                if (item.getStatus().equals("Cancelled")) {
                    method.abort();
                    method.releaseConnection();
                    reader.close();
                    output.flush();
                    output.close();
                    
                    // Avisa que se ha cancelado la descarga
                    window.getDisplay().asyncExec(new AbortNotifier(this));
                    
                    // Se borra el archivo si se cancelo
                    String fileName = strDir + "/" + strFile;
                    try
                     {
                    File file = new File(fileName);
                    
                    if (!file.exists()) {
                      throw new IllegalArgumentException("Delete: no such file or directory");
                    }

                    if (!file.canWrite()) {
                      throw new IllegalArgumentException("Delete: write protected");
                    }
                    // intenta el borrado
                    boolean success = file.delete();

                    if (!success) {
                      throw new IllegalArgumentException("Delete: deletion failed");
                    }
                    }
                    catch(Exception e){
                        // sin acción
                    }
                    // Returns without sending the finish notice and without reaching the outer
                    // catch.
                    return;
                }
            }
            
            // una conexión cerrada antes del tamaño anunciado es una descarga fallida
            if (totalBytes != 0 && bytesDone < totalBytes) {
                throw new IOException("Connection closed after " + (long) bytesDone + " of " + totalBytes + " bytes");
            }
            
            // Cierra todos los objetos
            reader.close();
            output.flush();
            output.close();
            method.releaseConnection();
            
            // Avisa que se ha terminado la descarga
            window.getDisplay().asyncExec(new FinishNotifier(this));
            
        } catch (Exception e) {
            System.out.println(index + " - error: " + e);
            
            // Cierra lo abierto, borra el archivo incompleto y avisa del fallo
            if (method != null) {
                method.releaseConnection();
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ioe) {
                    // sin acción
                }
                // Deletes the partial file only if the output stream was opened.
                new File(item.getDirectory(), item.getFileName()).delete();
            }
            // The status is set before the notice is posted, so the display sees "Download
            // Failed".
            item.setStatus("Download Failed");
            window.getDisplay().asyncExec(new AbortNotifier(this));
        }
    }
}
