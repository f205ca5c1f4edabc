package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ControllerPauseListener extends SelectionAdapter {
  
  private MainWindow owner;
  
  ControllerPauseListener(MainWindow main) {
    this.owner = main;
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.removeQueueItems();
    
  }
}
