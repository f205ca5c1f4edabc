package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ControllerSaveListener extends SelectionAdapter {

  private MainWindow owner;
  
  ControllerSaveListener(MainWindow main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.selectNormalFile();
  }
}
