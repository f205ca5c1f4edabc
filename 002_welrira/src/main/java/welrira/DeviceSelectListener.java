/*
 * Maps the device name chosen in the dialog's combo to an ID through DeviceCatalog. It enables the
 * controller's view, selects that device, then disposes the dialog's shell, which closes the
 * dialog.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import welrira.control.DeviceCatalog;

final class DeviceSelectListener extends SelectionAdapter {

	private DeviceSelectDialog dialog;

	DeviceSelectListener(final DeviceSelectDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public final void widgetSelected(final SelectionEvent event) {
		String name = dialog.deviceCombo.getText();
		String deviceId = DeviceCatalog.idForName(name);
		dialog.controller.setViewEnabled(true);
		dialog.controller.selectDevice(deviceId);
		dialog.shell.dispose();
	}
}
