package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ControllerInitListener extends SelectionAdapter {  
  
  private MainWindow owner;
  
  ControllerInitListener(MainWindow main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.refreshPowerProfiles();
    
  }
}
