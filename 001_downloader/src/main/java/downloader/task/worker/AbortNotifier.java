package downloader.task.worker;

/**
 * Se ejecuta cuando la descarga es cancelada o falla
 *
 */
final class AbortNotifier implements Runnable {
    private DownloadThread thread;
    
    AbortNotifier(DownloadThread thread) {
        this.thread = thread;
    }
    
    /**
     * Both a cancel and a failure end up here, and both report the item to the controller as not
     * successful.
     */
    public final void run() {
        thread.window.getManager().getController().finishDownload(thread.item, false);
    }
}
