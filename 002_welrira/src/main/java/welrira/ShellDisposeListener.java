package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ShellDisposeListener extends SelectionAdapter {

  private ProfileDialog owner;
  
  ShellDisposeListener(ProfileDialog main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    this.owner.shell.dispose();
  }
}
