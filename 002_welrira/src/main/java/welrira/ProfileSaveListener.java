/*
 * Forwards a button selection to ProfileDialog.saveProfile on the dialog given at construction,
 * and keeps no other state.
 */
package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ProfileSaveListener extends SelectionAdapter {

  private ProfileDialog owner;
  
  ProfileSaveListener(ProfileDialog main) {
    this.owner = main;
    
  }
  
  @Override
  public final void widgetSelected(final SelectionEvent event) {
    owner.saveProfile();
  }
}
