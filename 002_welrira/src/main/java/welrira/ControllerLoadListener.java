package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ControllerLoadListener extends SelectionAdapter {
  
  private MainWindow owner;
  
  ControllerLoadListener(MainWindow main) {
    this.owner = main;
  }

  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.moveQueueItemUp();
  }
}
