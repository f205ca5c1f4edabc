package downloader;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class StopSelectListener extends SelectionAdapter {
    private MainWindow window;
    
    StopSelectListener(MainWindow window) {
        this.window = window;
    }
    
    public final void widgetSelected(SelectionEvent e) {
        MainWindow.handleStop(window);
    }
}
