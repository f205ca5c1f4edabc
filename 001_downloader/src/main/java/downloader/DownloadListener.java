/*
 * Sends each selection of its widget to MainWindow.download, passing the window given when it was
 * constructed.
 */
package downloader;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class DownloadListener extends SelectionAdapter {
    private MainWindow window;
    
    DownloadListener(MainWindow window) {
        this.window = window;
    }
    
    public final void widgetSelected(SelectionEvent e) {
        MainWindow.download(window);
    }
}
