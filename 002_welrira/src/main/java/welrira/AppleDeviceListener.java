/*
 * Passes the text currently shown in the FirstRunWindow's appleCombo to submitDevice whenever the
 * listened widget is selected.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class AppleDeviceListener extends SelectionAdapter {
  
  private FirstRunWindow owner;
  
  AppleDeviceListener(FirstRunWindow main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.submitDevice(owner.appleCombo.getText());
  }
}
