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
		String url = DeviceCatalog.idForName(name);
		dialog.provider.setViewEnabled(true);
		dialog.provider.selectDevice(url);
		dialog.shell.dispose();
	}
}
