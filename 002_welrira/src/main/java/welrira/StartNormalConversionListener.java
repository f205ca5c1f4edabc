/*
 * Forwards a button selection to MainWindow.startNormalConversion on the window passed to the
 * constructor, and keeps no other state of its own.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class StartNormalConversionListener extends SelectionAdapter {

	private MainWindow window;

	StartNormalConversionListener(final MainWindow window) {
		super();
		this.window = window;
	}

	public final void widgetSelected(final SelectionEvent event) {
		window.startNormalConversion();
	}
}
