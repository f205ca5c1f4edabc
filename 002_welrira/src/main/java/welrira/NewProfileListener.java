/*
 * Forwards a button selection to MainWindow.newProfile on the window passed to the constructor,
 * with no other state.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class NewProfileListener extends SelectionAdapter {

	private MainWindow window;

	NewProfileListener(final MainWindow window) {
		super();
		this.window = window;
	}

	public final void widgetSelected(final SelectionEvent event) {
		window.newProfile();
	}
}
