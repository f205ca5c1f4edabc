package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ShellRefreshListener extends SelectionAdapter {

  private FirstRunWindow owner;
  
  ShellRefreshListener(FirstRunWindow main) {
    this.owner = main;
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.submitDevice(owner.sonyCombo.getText());
  }
}
