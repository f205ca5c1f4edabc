/*
 * Forwards a button selection to MainWindow.removeProfile on the window passed to the constructor,
 * with no other state.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class RemoveProfileListener extends SelectionAdapter {

	private MainWindow window;

	RemoveProfileListener(final MainWindow window) {
		super();
		this.window = window;
	}

	public final void widgetSelected(final SelectionEvent event) {
		window.removeProfile();
	}
}
