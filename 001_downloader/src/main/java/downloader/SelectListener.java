package downloader;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class SelectListener extends SelectionAdapter {
    private MainWindow window;
    
    SelectListener(MainWindow window) {
        this.window = window;
    }
    
    public final void widgetSelected(SelectionEvent e) {
        MainWindow.handleSelect(window);
    }
}
