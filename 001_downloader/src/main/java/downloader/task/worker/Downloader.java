package downloader.task.worker;

import downloader.controller.DownloadFacade;
import downloader.task.DownloadItem;

/**
 * Crea nuevas instancias del DownloadThread para trabajar con cada descarga
 *
 */
public final class Downloader {
    /**
     * Crea e inicia el hilo de descarga del item
     */
    public Downloader(DownloadFacade manager, DownloadItem item, HttpSession session) {
        // se inicializa el objeto que creara el hilo de descarga
            DownloadThread thread = new DownloadThread(session.getClient(), session.nextIndex(), item, manager.getView());
            // The constructor starts the thread, so each new Downloader begins exactly one
            // download, using the session's next index.
            thread.start();
    }
}
