/*
 * Shows a small SWT window where the user picks a device from a combo and confirms with a Select
 * button. open stores the controller, builds the widgets, then runs the event loop until the shell
 * is disposed. The combo is filled with display names looked up for each id the controller
 * returns. The button's listener is given this dialog instance.
 */
package welrira;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

import welrira.control.ConversionController;
import welrira.control.DeviceCatalog;

public final class DeviceSelectDialog {

  protected Shell shell;
  private Label deviceLabel;
  Combo deviceCombo;
  private Button selectButton;

  ConversionController controller;

  public final void open(final ConversionController controller) {
    // Must be set before createContents, because addDevices reads the device ids through the
    // controller while the widgets are built.
    this.controller = controller;

    Display display = Display.getDefault();
    createContents();
    shell.open();
    shell.layout();
    // Blocks the caller, dispatching events until the shell is disposed, so open returns only
    // after the window closes.
    while (!shell.isDisposed()) {
      if (!display.readAndDispatch()) {
        display.sleep();
      }
    }
  }


  private void createContents() {

    this.shell = new Shell();
    this.shell.setMinimumSize(new Point(438, 78));
    // Three columns place the label, combo and button in a single row.
    this.shell.setLayout(new GridLayout(3, false));
    this.shell.setSize(438, 78);
    this.shell.setText("Select Device");

    this.deviceLabel = new Label(this.shell, SWT.NONE);
    {
      GridData gridData = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
      this.deviceLabel.setLayoutData(gridData);
    }
    this.deviceLabel.setText("Device");

    this.deviceCombo = new Combo(this.shell, SWT.NONE); {
      // Only the combo grabs extra horizontal space, so it takes all width beyond the label and
      // button.
      GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
      this.deviceCombo.setLayoutData(gridData);
    }
    this.selectButton = new Button(this.shell, SWT.NONE);
    this.selectButton.addSelectionListener(new DeviceSelectListener(this));
    this.selectButton.setText("Select");

    // Get devices
    this.addDevices(this.controller.getDeviceNames());

  }

  /**
   * Adds the display name of each device id to the combo.
   */
  private void addDevices(final String[] jobs) {

  for (int i = 0; i < jobs.length; i ++) {
    String jobString = jobs[i];
    // Names are added in id order, so combo index i corresponds to jobs[i].
    String deviceName = DeviceCatalog.nameForId(jobString);
    this.deviceCombo.add(deviceName);
  }

  }

}
