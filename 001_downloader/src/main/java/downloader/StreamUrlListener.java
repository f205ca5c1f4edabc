/*
 * Calls MainWindow.openStreamUrl only on default selection, such as Enter in a text field; plain
 * selection does nothing.
 */
package downloader;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class StreamUrlListener extends SelectionAdapter {
    private MainWindow window;
    
    StreamUrlListener(MainWindow window) {
        this.window = window;
    }
    
    public final void widgetDefaultSelected(SelectionEvent e) {
        MainWindow.openStreamUrl(window);
    }
}
