/*
 * Forwards a button selection to MainWindow.startPowerConversion on the window given at
 * construction, and keeps no other state of its own.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class StartPowerConversionListener extends SelectionAdapter {
  
  private MainWindow owner;
  
  StartPowerConversionListener(MainWindow main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.startPowerConversion();
  }
}
