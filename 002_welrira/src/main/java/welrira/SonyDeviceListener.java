/*
 * On selection, reads the current text of the window's sonyCombo and submits it through
 * FirstRunWindow.submitDevice on the same window.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class SonyDeviceListener extends SelectionAdapter {

  private FirstRunWindow owner;
  
  SonyDeviceListener(FirstRunWindow main) {
    this.owner = main;
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.submitDevice(owner.sonyCombo.getText());
  }
}
