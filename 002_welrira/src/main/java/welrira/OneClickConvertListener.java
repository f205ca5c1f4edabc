/*
 * Forwards a button selection to MainWindow.oneClickConvert on the window given at construction,
 * and keeps no other state.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class OneClickConvertListener extends SelectionAdapter {  
  
  private MainWindow owner;
  
  OneClickConvertListener(MainWindow main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.oneClickConvert();
    
  }
}
