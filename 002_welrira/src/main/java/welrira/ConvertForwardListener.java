/*
 * Forwards a button selection to MainWindow.convertForward on the window given at construction,
 * and keeps no other state.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ConvertForwardListener extends SelectionAdapter {
  
  private MainWindow owner;
  
  ConvertForwardListener(final MainWindow main) {
    this.owner = main;

  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.convertForward();
  }
}
