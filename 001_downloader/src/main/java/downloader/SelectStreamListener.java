/*
 * Sends each selection of its widget to MainWindow.selectStream, passing the window given when it
 * was constructed.
 */
package downloader;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class SelectStreamListener extends SelectionAdapter {
    private MainWindow window;
    
    SelectStreamListener(MainWindow window) {
        this.window = window;
    }
    
    public final void widgetSelected(SelectionEvent e) {
        MainWindow.selectStream(window);
    }
}
