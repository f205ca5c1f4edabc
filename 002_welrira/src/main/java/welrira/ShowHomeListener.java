/*
 * Forwards a button selection to MainWindow.showHome on the window given at construction, and
 * keeps no other state.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ShowHomeListener extends SelectionAdapter {

  private MainWindow owner;
  
  ShowHomeListener(MainWindow main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.showHome();
    
  }
}
