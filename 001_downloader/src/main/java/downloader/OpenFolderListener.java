/*
 * Sends each selection of its widget to MainWindow.openFolder, passing the window given when it
 * was constructed.
 */
package downloader;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class OpenFolderListener extends SelectionAdapter {
    private MainWindow window;
    
    OpenFolderListener(MainWindow window) {
        this.window = window;
    }
    
    public final void widgetSelected(SelectionEvent e) {
        MainWindow.openFolder(window);
    }
}
