/*
 * Forwards a button selection to MainWindow.removeQueueItems on the window given at construction,
 * and keeps no other state.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class RemoveQueueItemsListener extends SelectionAdapter {
  
  private MainWindow owner;
  
  RemoveQueueItemsListener(MainWindow main) {
    this.owner = main;
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.removeQueueItems();
    
  }
}
