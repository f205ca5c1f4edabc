package downloader;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class CancelSelectListener extends SelectionAdapter {
    private MainWindow window;
    
    CancelSelectListener(MainWindow window) {
        this.window = window;
    }
    
    public final void widgetSelected(SelectionEvent e) {
        MainWindow.handleCancel(window);
    }
}
