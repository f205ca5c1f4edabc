package welrira;

import org.eclipse.swt.browser.TitleEvent;
import org.eclipse.swt.browser.TitleListener;

final class TitleChangeListener implements TitleListener {
    private MainWindow target = null;

    TitleChangeListener(final MainWindow target) {
        this.target = target;
    }

    public final void changed(final TitleEvent e) {
        target.onConvertTitleChanged(e.title);
    }
}
