/*
 * Forwards a button selection to MainWindow.saveInterfaceSettings on the window passed to the
 * constructor, and keeps no other state of its own.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class SaveInterfaceSettingsListener extends SelectionAdapter {
    private MainWindow target = null;

    SaveInterfaceSettingsListener(final MainWindow target) {
        super();
        this.target = target;
    }

    public final void widgetSelected(final SelectionEvent e) {
        target.saveInterfaceSettings();
    }
}
