/*
 * On the shell event it handles, calls ProfileDialog.handleClose first, lets the event proceed
 * through doit, then disposes the dialog's shell.
 */
package welrira;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

final class ProfileDialogDisposeListener implements Listener {

	private ProfileDialog controls;

	ProfileDialogDisposeListener(final ProfileDialog controls) {

		this.controls = controls;
	}

	public final void handleEvent(final Event event) {

		controls.handleClose();
		event.doit = true;
		controls.shell.dispose();
	}
}
