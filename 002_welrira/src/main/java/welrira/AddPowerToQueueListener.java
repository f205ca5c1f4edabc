/*
 * Hands a selection on the widget it is attached to over to the owning MainWindow's
 * addPowerToQueue.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class AddPowerToQueueListener extends SelectionAdapter {

  private MainWindow owner;
  
  AddPowerToQueueListener(MainWindow main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.addPowerToQueue();
    
  }
}
