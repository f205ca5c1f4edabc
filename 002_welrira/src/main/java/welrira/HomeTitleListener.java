/*
 * Passes each new browser page title, as text, to MainWindow.onHomeTitleChanged on the window
 * given at construction.
 */
package welrira;

import org.eclipse.swt.browser.TitleEvent;
import org.eclipse.swt.browser.TitleListener;

final class HomeTitleListener implements TitleListener {

	private MainWindow window;

	HomeTitleListener(final MainWindow window) {
		this.window = window;
	}

	public final void changed(final TitleEvent event) {
		window.onHomeTitleChanged(event.title);
	}
}
