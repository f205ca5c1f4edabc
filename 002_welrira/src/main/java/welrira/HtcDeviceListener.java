/*
 * On selection, reads the current text of the window's htcCombo and submits it through
 * FirstRunWindow.submitDevice on the same window.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class HtcDeviceListener extends SelectionAdapter {

	private FirstRunWindow settings;

	HtcDeviceListener(final FirstRunWindow settings) {
		super();
		this.settings = settings;
	}

	public final void widgetSelected(final SelectionEvent event) {
		settings.submitDevice(settings.htcCombo.getText());
	}
}
