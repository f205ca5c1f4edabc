/*
 * Sends each selection of its widget to MainWindow.clearConsole, passing the window given when it
 * was constructed.
 */
package downloader;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ClearConsoleListener extends SelectionAdapter {
    private MainWindow window;
    
    ClearConsoleListener(MainWindow window) {
        this.window = window;
    }
    
    public final void widgetSelected(SelectionEvent e) {
        MainWindow.clearConsole(window);
    }
}
