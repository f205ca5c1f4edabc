package downloader;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class AboutSelectListener extends SelectionAdapter {
    private MainWindow window;
    
    AboutSelectListener(MainWindow window) {
        this.window = window;
    }
    
    public final void widgetSelected(SelectionEvent e) {
        MainWindow.handleAbout(window);
    }
}
