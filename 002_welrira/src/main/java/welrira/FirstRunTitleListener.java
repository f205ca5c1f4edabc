/*
 * Passes each new browser page title, as text, to FirstRunWindow.handleTitleChange on the window
 * given at construction.
 */
package welrira;

import org.eclipse.swt.browser.TitleEvent;
import org.eclipse.swt.browser.TitleListener;

final class FirstRunTitleListener implements TitleListener {

	private FirstRunWindow settings;

	FirstRunTitleListener(final FirstRunWindow settings) {
		this.settings = settings;
	}

	public final void changed(final TitleEvent event) {
		settings.handleTitleChange(event.title);
	}
}
