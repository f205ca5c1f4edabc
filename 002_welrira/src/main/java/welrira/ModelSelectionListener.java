package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ModelSelectionListener extends SelectionAdapter {
    private MainWindow target = null;

    ModelSelectionListener(final MainWindow target) {
        super();
        this.target = target;
    }

    public final void widgetSelected(final SelectionEvent e) {
        target.convertBack();
    }
}
