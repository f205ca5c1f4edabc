package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ControllerPlayListener extends SelectionAdapter {

  private MainWindow owner;
  
  ControllerPlayListener(MainWindow main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.browsePowerOutput();
    
  }
}
