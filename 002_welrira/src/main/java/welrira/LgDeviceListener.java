/*
 * On selection, reads the current text of the window's lgCombo and submits it through
 * FirstRunWindow.submitDevice on the same window.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class LgDeviceListener extends SelectionAdapter {

	private FirstRunWindow settings;

	LgDeviceListener(final FirstRunWindow settings) {
		super();
		this.settings = settings;
	}

	public final void widgetSelected(final SelectionEvent event) {
		settings.submitDevice(settings.lgCombo.getText());
	}
}
