package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ControllerExportListener extends SelectionAdapter {

  private MainWindow owner;
  
  ControllerExportListener(MainWindow main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.convertNewFile();
  }
}
