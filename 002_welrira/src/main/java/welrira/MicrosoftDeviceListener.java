/*
 * On selection, reads the current text of the window's microsoftCombo and submits it through
 * FirstRunWindow.submitDevice on the same window object.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class MicrosoftDeviceListener extends SelectionAdapter {

	private FirstRunWindow settings;

	MicrosoftDeviceListener(final FirstRunWindow settings) {
		super();
		this.settings = settings;
	}

	public final void widgetSelected(final SelectionEvent event) {
		settings.submitDevice(settings.microsoftCombo.getText());
	}
}
