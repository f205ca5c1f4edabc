package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ControllerClearListener extends SelectionAdapter {

  private MainWindow owner;
  
  ControllerClearListener(final MainWindow main) {
    this.owner = main;
            
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.onQueueSelectionChanged();
  }
}
