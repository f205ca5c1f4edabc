package downloader.task.worker;

/**
 * Se ejecuta al terminar la descarga completa: notifica el último progreso
 * y luego el fin de la descarga.
 *
 */
final class FinishNotifier implements Runnable {
    private DownloadThread thread;
    
    FinishNotifier(DownloadThread thread) {
        this.thread = thread;
    }
    
    /**
     * The order matters: the last progress update goes out before finishDownload, so the row ends
     * with the final byte counts.
     */
    public final void run() {
        thread.window.getManager().getController().updateProgress(thread.bytesDone, thread.totalBytes, thread.speed, thread.item);
        thread.window.getManager().getController().finishDownload(thread.item, true);
    }
}
