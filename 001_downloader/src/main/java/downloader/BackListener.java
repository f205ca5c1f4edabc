/*
 * Sends each selection of the widget it is attached to into MainWindow.goBack, with the window
 * captured at construction.
 */
package downloader;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class BackListener extends SelectionAdapter {
    private MainWindow window;
    
    BackListener(MainWindow window) {
        this.window = window;
    }
    
    public final void widgetSelected(SelectionEvent e) {
        MainWindow.goBack(window);
    }
}
