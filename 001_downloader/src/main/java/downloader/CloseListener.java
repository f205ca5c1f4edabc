package downloader;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

final class CloseListener implements Listener {
    private MainWindow window;
    
    CloseListener(MainWindow window) {
        this.window = window;
    }
    
    public final void handleEvent(Event event) {
        MainWindow.handleClose(window);
        event.doit = true;
        
        window.shell.dispose();
    }
}
