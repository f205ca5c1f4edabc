/*
 * Sends each selection of its widget to MainWindow.cancelDownload, passing the window given when
 * it was constructed.
 */
package downloader;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class CancelListener extends SelectionAdapter {
    private MainWindow window;
    
    CancelListener(MainWindow window) {
        this.window = window;
    }
    
    public final void widgetSelected(SelectionEvent e) {
        MainWindow.cancelDownload(window);
    }
}
