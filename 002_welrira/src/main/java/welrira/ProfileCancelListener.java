/*
 * Closes the profile dialog by disposing its shell when the button is selected, without calling
 * any save method first.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ProfileCancelListener extends SelectionAdapter {

  private ProfileDialog owner;
  
  ProfileCancelListener(ProfileDialog main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    this.owner.shell.dispose();
  }
}
