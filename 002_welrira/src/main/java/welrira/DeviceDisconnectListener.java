package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class DeviceDisconnectListener extends SelectionAdapter {

  private MainWindow owner;
  
  DeviceDisconnectListener(MainWindow main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.moveQueueItemDown();
  }
}
