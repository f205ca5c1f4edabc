/*
 * On the shell event it handles, saves the window state first, lets the event proceed, then
 * disposes the main shell.
 */
package welrira;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

final class SaveWindowStateListener implements Listener {

	private MainWindow window;

	SaveWindowStateListener(final MainWindow window) {
		this.window = window;
	}

	public final void handleEvent(final Event event) {

		window.saveWindowState();
		event.doit = true;
		window.shell.dispose();
	}
}
