/*
 * Forwards a button selection to MainWindow.convertReload on the window passed to the constructor,
 * and keeps no other state of its own.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ConvertReloadListener extends SelectionAdapter {
    private MainWindow target = null;

    ConvertReloadListener(final MainWindow target) {
        super();
        this.target = target;
    }

    public final void widgetSelected(final SelectionEvent e) {
        target.convertReload();
    }
}
