package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ControlPanelStopListener extends SelectionAdapter {

	private ProfileDialog controls;

	ControlPanelStopListener(final ProfileDialog controls) {
		super();
		this.controls = controls;
	}

	public final void widgetSelected(final SelectionEvent event) {
		controls.refreshAudioCombos();
	}
}
