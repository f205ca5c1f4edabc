package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class DeviceRefreshListener extends SelectionAdapter {

  private MainWindow owner;
  
  DeviceRefreshListener(MainWindow main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event)  {
    owner.browseNormalOutput();
  }
}
