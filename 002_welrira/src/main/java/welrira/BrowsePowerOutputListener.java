/*
 * Forwards a button selection to MainWindow.browsePowerOutput on the window given at construction,
 * and keeps no other state of its own.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class BrowsePowerOutputListener extends SelectionAdapter {

  private MainWindow owner;
  
  BrowsePowerOutputListener(MainWindow main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.browsePowerOutput();
    
  }
}
