/*
 * On selection, reads the current text of the window's motorolaCombo and submits it through
 * FirstRunWindow.submitDevice on the same window object.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class MotorolaDeviceListener extends SelectionAdapter {

	private FirstRunWindow settings;

	MotorolaDeviceListener(final FirstRunWindow settings) {
		super();
		this.settings = settings;
	}

	public final void widgetSelected(final SelectionEvent event) {
		settings.submitDevice(settings.motorolaCombo.getText());
	}
}
