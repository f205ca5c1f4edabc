/*
 * Sends each selection of its widget to MainWindow.goForward, passing the window given when it was
 * constructed.
 */
package downloader;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ForwardListener extends SelectionAdapter {
    private MainWindow window;
    
    ForwardListener(MainWindow window) {
        this.window = window;
    }
    
    public final void widgetSelected(SelectionEvent e) {
        MainWindow.goForward(window);
    }
}
