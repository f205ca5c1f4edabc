/*
 * On selection, reads the current text of the window's nokiaCombo and submits it through
 * FirstRunWindow.submitDevice on the same window.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class NokiaDeviceListener extends SelectionAdapter {

  private FirstRunWindow owner;
  
  NokiaDeviceListener(FirstRunWindow main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.submitDevice(owner.nokiaCombo.getText());
  }      
}
