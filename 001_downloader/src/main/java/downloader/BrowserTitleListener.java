/*
 * Hands the new title of each browser title-change event, with the captured window, to
 * MainWindow.onTitleChanged.
 */
package downloader;

import org.eclipse.swt.browser.TitleEvent;
import org.eclipse.swt.browser.TitleListener;

final class BrowserTitleListener implements TitleListener {
    private MainWindow window;
    
    BrowserTitleListener(MainWindow window) {
        this.window = window;
    }
    
    public final void changed(TitleEvent event) {
        MainWindow.onTitleChanged(window, event.title);
    }
}
