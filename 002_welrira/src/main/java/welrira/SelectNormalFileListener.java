/*
 * Forwards a button selection to MainWindow.selectNormalFile on the window given at construction,
 * and keeps no other state.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class SelectNormalFileListener extends SelectionAdapter {

  private MainWindow owner;
  
  SelectNormalFileListener(MainWindow main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.selectNormalFile();
  }
}
