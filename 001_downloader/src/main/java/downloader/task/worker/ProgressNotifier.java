package downloader.task.worker;

/**
 * Notifica el progreso en la descarga.
 * Se hace de esta manera porque los cambios de estado deben
 * ejecutarse en el thread del Display.
 *
 */
final class ProgressNotifier implements Runnable {
    private DownloadThread thread;
    
    ProgressNotifier(DownloadThread thread) {
        this.thread = thread;
    }
    
    public final void run() {
        // Runs on the display thread. It reads the thread's counters as they are now, which may
        // have advanced since this notice was posted.
        thread.window.getManager().getController().updateProgress(thread.bytesDone, thread.totalBytes, thread.speed, thread.item);
    }
}
