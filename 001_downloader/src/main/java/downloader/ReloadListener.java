/*
 * Sends each selection of its widget to MainWindow.reload, passing the window given when it was
 * constructed.
 */
package downloader;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ReloadListener extends SelectionAdapter {
    private MainWindow window;
    
    ReloadListener(MainWindow window) {
        this.window = window;
    }
    
    public final void widgetSelected(SelectionEvent e) {
        MainWindow.reload(window);
    }
}
