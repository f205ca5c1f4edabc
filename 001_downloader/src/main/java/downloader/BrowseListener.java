/*
 * Sends each selection of its widget to MainWindow.browseFolder, passing the window it was
 * constructed with.
 */
package downloader;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class BrowseListener extends SelectionAdapter {
    private MainWindow window;
    
    BrowseListener(MainWindow window) {
        this.window = window;
    }
    
    public final void widgetSelected(SelectionEvent e) {
        MainWindow.browseFolder(window);
    }
}
