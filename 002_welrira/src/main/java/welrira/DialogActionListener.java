package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class DialogActionListener extends SelectionAdapter {

  private ProfileDialog owner;
  
  DialogActionListener(ProfileDialog main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.refreshProfileAndLevel();
  }
}
