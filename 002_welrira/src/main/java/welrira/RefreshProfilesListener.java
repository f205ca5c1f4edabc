/*
 * Forwards a button selection to MainWindow.refreshProfiles on the window given at construction,
 * and keeps no other state.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class RefreshProfilesListener extends SelectionAdapter {

  private MainWindow owner;
  
  RefreshProfilesListener(MainWindow main) {
    this.owner = main;

  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event)  {
    owner.refreshProfiles();
  }
}
