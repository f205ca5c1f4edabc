package downloader;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class DefaultSelectListener extends SelectionAdapter {
    private MainWindow window;
    
    DefaultSelectListener(MainWindow window) {
        this.window = window;
    }
    
    public final void widgetDefaultSelected(SelectionEvent e) {
        MainWindow.handleDefaultSelected(window);
    }
}
