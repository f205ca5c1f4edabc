/*
 * Holds the data for one download: the URL, target directory and file name, plus display text for
 * size, bytes done, status, percent, speed and ETA. Each value is kept as a string, and any of the
 * last six can be changed through its setter. DownloadList.indexOf looks items up with matches,
 * and DownloadThread reads the status after each buffer to see if the download was cancelled.
 */
package downloader.task;

/**
 * Contiene los datos necesarios para una descarga, incluyendo su estado
 * y progreso.
 *
 */
public final class DownloadItem {
    private String url;
    private String directory;
    private String fileName;
    private String size;
    private String downloaded;
    /**
     * A status of "Cancelled" makes DownloadThread abort and delete the partial file. On an error,
     * the thread sets the status to "Download Failed".
     */
    private String status;          //"Connecting...", "Cancelled"
    private String percentDone;
    private String speed;
    private String eta;
    
    /**
     * Inicializa el item con la URL y el directorio al cual descargar
     */
    public DownloadItem(String url, String directory, String fileName) {
        this.url = url;
        this.directory = directory;
        this.fileName = fileName;
        // The display fields start empty rather than null, so matches can call equals on them.
        size = "";
        downloaded = "";
        status = "Connecting...";
        percentDone = "";
        speed = "";
        eta = "";
    }
    
    public final String getUrl() { return url; }
    public final String getDirectory() { return directory; }
    public final String getFileName() { return fileName; }
    public final String getSize() { return size; }
    public final String getDownloaded() { return downloaded; }
    public final String getStatus() { return status; }
    public final String getPercentDone() { return percentDone; }
    public final String getSpeed() { return speed; }
    public final String getEta() { return eta; }
    
    public final void setSize(String size) { this.size = size; }
    public final void setDownloaded(String downloaded) { this.downloaded = downloaded; }
    public final void setStatus(String status) { this.status = status; }
    public final void setPercentDone(String percentDone) { this.percentDone = percentDone; }
    public final void setSpeed(String speed) { this.speed = speed; }
    public final void setEta(String eta) { this.eta = eta; }
    
    /**
     * Compara con otro item y devuelve true si ambos son iguales
     */
    public final boolean matches(DownloadItem item) {
        // Compares all nine fields, progress included. Two items with the same URL and file stop
        // matching once either one's progress text changes.
        if (!url.equals(item.url))
            return false;
        
        if (!directory.equals(item.directory))
            return false;
        
        if (!fileName.equals(item.fileName))
            return false;
            
        if (!size.equals(item.size))
            return false;
        
        if (!downloaded.equals(item.downloaded))
            return false;
        
        if (!status.equals(item.status))
            return false;
        
        if (!percentDone.equals(item.percentDone))
            return false;
        
        if (!speed.equals(item.speed))
            return false;
        
        if (!eta.equals(item.eta))
            return false;
        
        return true;
    }
}
