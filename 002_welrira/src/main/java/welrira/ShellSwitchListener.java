package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ShellSwitchListener extends SelectionAdapter {
  
  private FirstRunWindow owner;
  
  ShellSwitchListener(FirstRunWindow main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.submitDevice(owner.nintendoCombo.getText());
  }
}
