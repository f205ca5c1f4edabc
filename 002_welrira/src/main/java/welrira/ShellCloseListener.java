package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ShellCloseListener extends SelectionAdapter {
  
  private FirstRunWindow owner;
  
  ShellCloseListener(FirstRunWindow main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.submitDevice(owner.appleCombo.getText());
  }
}
