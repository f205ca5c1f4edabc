package downloader;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class PauseSelectListener extends SelectionAdapter {
    private MainWindow window;
    
    PauseSelectListener(MainWindow window) {
        this.window = window;
    }
    
    public final void widgetSelected(SelectionEvent e) {
        MainWindow.handlePause(window);
    }
}
