/*
 * Handles an SWT event for the main window's shell by passing the window to
 * MainWindow.onShellDispose, then disposing the shell.
 */
package downloader;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

final class ShellDisposeListener implements Listener {
    private MainWindow window;
    
    ShellDisposeListener(MainWindow window) {
        this.window = window;
    }
    
    public final void handleEvent(Event event) {
        MainWindow.onShellDispose(window);
        // Setting doit to true lets SWT go on with the event instead of cancelling it.
        event.doit = true;
        
        window.shell.dispose();
    }
}
