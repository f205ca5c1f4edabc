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
    private String progress;
    private String status;          //"Connecting...", "Cancelled"
    private String remaining;
    private String speed;
    private String error;
    
    /**
     * Inicializa el item con la URL y el directorio al cual descargar
     */
    public DownloadItem(String url, String directory, String fileName) {
        this.url = url;
        this.directory = directory;
        this.fileName = fileName;
        size = "";
        progress = "";
        status = "Connecting...";
        remaining = "";
        speed = "";
        error = "";
    }
    
    public final String getUrl() { return url; }
    public final String getDirectory() { return directory; }
    public final String getFileName() { return fileName; }
    public final String getSize() { return size; }
    public final String getProgress() { return progress; }
    public final String getStatus() { return status; }
    public final String getRemaining() { return remaining; }
    public final String getSpeed() { return speed; }
    public final String getError() { return error; }
    
    public final void setSize(String size) { this.size = size; }
    public final void setProgress(String progress) { this.progress = progress; }
    public final void setStatus(String status) { this.status = status; }
    public final void setRemaining(String remaining) { this.remaining = remaining; }
    public final void setSpeed(String speed) { this.speed = speed; }
    public final void setError(String error) { this.error = error; }
    
    /**
     * Compara con otro item y devuelve true si ambos son iguales
     */
    public final boolean matches(DownloadItem item) {
        if (!url.equals(item.url))
            return false;
        
        if (!directory.equals(item.directory))
            return false;
        
        if (!fileName.equals(item.fileName))
            return false;
            
        if (!size.equals(item.size))
            return false;
        
        if (!progress.equals(item.progress))
            return false;
        
        if (!status.equals(item.status))
            return false;
        
        if (!remaining.equals(item.remaining))
            return false;
        
        if (!speed.equals(item.speed))
            return false;
        
        if (!error.equals(item.error))
            return false;
        
        return true;
    }
}
