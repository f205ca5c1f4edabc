/*
 * Forwards a selection to ProfileDialog.refreshProfileAndLevel on the dialog given at
 * construction, and keeps no other state of its own.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class RefreshProfileAndLevelListener extends SelectionAdapter {

  private ProfileDialog owner;
  
  RefreshProfileAndLevelListener(ProfileDialog main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.refreshProfileAndLevel();
  }
}
