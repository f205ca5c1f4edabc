/*
 * Sends each selection of its widget to MainWindow.openFile, passing the window given when it was
 * constructed.
 */
package downloader;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class OpenFileListener extends SelectionAdapter {
    private MainWindow window;
    
    OpenFileListener(MainWindow window) {
        this.window = window;
    }
    
    public final void widgetSelected(SelectionEvent e) {
        MainWindow.openFile(window);
    }
}
