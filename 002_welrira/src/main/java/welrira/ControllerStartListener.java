package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ControllerStartListener extends SelectionAdapter {

  private MainWindow owner;
  
  ControllerStartListener(MainWindow main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.addPowerToQueue();
    
  }
}
