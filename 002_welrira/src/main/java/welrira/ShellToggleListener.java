package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ShellToggleListener extends SelectionAdapter {

  private FirstRunWindow owner;
  
  ShellToggleListener(FirstRunWindow main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.submitDevice(owner.nokiaCombo.getText());
  }      
}
