/*
 * Forwards each selection of the widget it is attached to to browseDefaultOutput on the MainWindow
 * given at construction.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class BrowseDefaultOutputListener extends SelectionAdapter {
  
  private MainWindow owner;
  
  BrowseDefaultOutputListener(MainWindow main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.browseDefaultOutput();
  }
}
