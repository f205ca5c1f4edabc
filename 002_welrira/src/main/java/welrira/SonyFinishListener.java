package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class SonyFinishListener extends SelectionAdapter {
    private FirstRunWindow target = null;

    SonyFinishListener(final FirstRunWindow target) {
        super();
        this.target = target;
    }

    public final void widgetSelected(final SelectionEvent e) {
        target.submitDevice(target.samsungCombo.getText());
    }
}
