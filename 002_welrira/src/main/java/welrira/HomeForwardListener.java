/*
 * Forwards a button selection to MainWindow.homeForward on the window passed to the constructor,
 * with no other state.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class HomeForwardListener extends SelectionAdapter {

	private MainWindow window;

	HomeForwardListener(final MainWindow window) {
		super();
		this.window = window;
	}

	public final void widgetSelected(final SelectionEvent event) {
		window.homeForward();
	}
}
