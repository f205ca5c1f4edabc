/*
 * Sends each selection of its widget to MainWindow.removeAllDownloads, passing the window given at
 * construction.
 */
package downloader;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class RemoveAllListener extends SelectionAdapter {
    private MainWindow window;
    
    RemoveAllListener(MainWindow window) {
        this.window = window;
    }
    
    public final void widgetSelected(SelectionEvent e) {
        MainWindow.removeAllDownloads(window);
    }
}
