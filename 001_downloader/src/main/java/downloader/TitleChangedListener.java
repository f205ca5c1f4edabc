package downloader;

import org.eclipse.swt.browser.TitleEvent;
import org.eclipse.swt.browser.TitleListener;

final class TitleChangedListener implements TitleListener {
    private MainWindow window;
    
    TitleChangedListener(MainWindow window) {
        this.window = window;
    }
    
    public final void changed(TitleEvent event) {
        MainWindow.handleTitleChanged(window, event.title);
    }
}
