package downloader;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ClearSelectListener extends SelectionAdapter {
    private MainWindow window;
    
    ClearSelectListener(MainWindow window) {
        this.window = window;
    }
    
    public final void widgetSelected(SelectionEvent e) {
        MainWindow.handleClear(window);
    }
}
