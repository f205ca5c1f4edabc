/*
 * On selection, reads the current text of the window's samsungCombo and submits it through
 * FirstRunWindow.submitDevice on the same window passed to the constructor.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class SamsungDeviceListener extends SelectionAdapter {
    private FirstRunWindow target = null;

    SamsungDeviceListener(final FirstRunWindow target) {
        super();
        this.target = target;
    }

    public final void widgetSelected(final SelectionEvent e) {
        target.submitDevice(target.samsungCombo.getText());
    }
}
