package welrira;

import org.eclipse.swt.browser.TitleEvent;
import org.eclipse.swt.browser.TitleListener;

final class MainWindowTitleListener implements TitleListener {

	private MainWindow window;

	MainWindowTitleListener(final MainWindow window) {
		this.window = window;
	}

	public final void changed(final TitleEvent event) {
		window.onHomeTitleChanged(event.title);
	}
}
