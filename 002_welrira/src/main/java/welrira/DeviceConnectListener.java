package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class DeviceConnectListener extends SelectionAdapter {

  private MainWindow owner;
  
  DeviceConnectListener(MainWindow main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.cancelConversion();
  }
}
