package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ExecuteListener extends SelectionAdapter {

  private MainWindow owner;
  
  ExecuteListener(MainWindow main) {
    this.owner = main;

  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event)  {
    owner.refreshProfiles();
  }
}
