package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ControllerImportListener extends SelectionAdapter {
  
  private MainWindow owner;
  
  ControllerImportListener(MainWindow main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.startPowerConversion();
  }
}
