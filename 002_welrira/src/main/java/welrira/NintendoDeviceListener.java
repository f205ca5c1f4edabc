/*
 * On selection, reads the current text of the window's nintendoCombo and submits it through
 * FirstRunWindow.submitDevice on the same window object.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class NintendoDeviceListener extends SelectionAdapter {
  
  private FirstRunWindow owner;
  
  NintendoDeviceListener(FirstRunWindow main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.submitDevice(owner.nintendoCombo.getText());
  }
}
