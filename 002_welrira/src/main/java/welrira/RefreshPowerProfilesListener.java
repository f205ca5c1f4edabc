/*
 * Forwards a selection to MainWindow.refreshPowerProfiles on the window given at construction, and
 * keeps no other state of its own.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class RefreshPowerProfilesListener extends SelectionAdapter {  
  
  private MainWindow owner;
  
  RefreshPowerProfilesListener(MainWindow main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.refreshPowerProfiles();
    
  }
}
