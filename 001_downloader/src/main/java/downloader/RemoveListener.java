/*
 * Sends each selection of its widget to MainWindow.removeDownload, passing the window given when
 * it was constructed.
 */
package downloader;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class RemoveListener extends SelectionAdapter {
    private MainWindow window;
    
    RemoveListener(MainWindow window) {
        this.window = window;
    }
    
    public final void widgetSelected(SelectionEvent e) {
        MainWindow.removeDownload(window);
    }
}
