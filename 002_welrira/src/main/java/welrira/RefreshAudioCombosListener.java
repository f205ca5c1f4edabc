/*
 * Forwards a selection to ProfileDialog.refreshAudioCombos on the dialog passed to the
 * constructor, and keeps no other state of its own.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class RefreshAudioCombosListener extends SelectionAdapter {

	private ProfileDialog controls;

	RefreshAudioCombosListener(final ProfileDialog controls) {
		super();
		this.controls = controls;
	}

	public final void widgetSelected(final SelectionEvent event) {
		controls.refreshAudioCombos();
	}
}
