/*
 * Sends each selection of its widget to MainWindow.goHome, passing the window given when it was
 * constructed.
 */
package downloader;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class HomeListener extends SelectionAdapter {
    private MainWindow window;
    
    HomeListener(MainWindow window) {
        this.window = window;
    }
    
    public final void widgetSelected(SelectionEvent e) {
        MainWindow.goHome(window);
    }
}
