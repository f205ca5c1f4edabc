/*
 * Forwards each tab selection to MainWindow.onMainTabSelected on the window passed to the
 * constructor, with no other state.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class MainTabListener extends SelectionAdapter {

	private MainWindow window;

	MainTabListener(final MainWindow window) {
		super();
		this.window = window;
	}

	public final void widgetSelected(final SelectionEvent event) {
		window.onMainTabSelected();
	}
}
