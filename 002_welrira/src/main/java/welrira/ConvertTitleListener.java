/*
 * Passes each new browser page title, as text, to MainWindow.onConvertTitleChanged on the window
 * given at construction.
 */
package welrira;

import org.eclipse.swt.browser.TitleEvent;
import org.eclipse.swt.browser.TitleListener;

final class ConvertTitleListener implements TitleListener {
    private MainWindow target = null;

    ConvertTitleListener(final MainWindow target) {
        this.target = target;
    }

    public final void changed(final TitleEvent e) {
        target.onConvertTitleChanged(e.title);
    }
}
