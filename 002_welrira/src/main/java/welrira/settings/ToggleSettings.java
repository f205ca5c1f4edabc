/*
 * Holds a single boolean, false until set; Config stores its hideToSystemTray argument here
 * through RootSettings.
 */
package welrira.settings;

public final class ToggleSettings 
{
    private boolean enabled;
    
    public ToggleSettings( Config config )
    {
        super( );
    }
    
    public final boolean getEnabled( )
    {
        return this.enabled;
    }
    
    public final void setEnabled( boolean enabled )
    {
        this.enabled = enabled;
    }
    
}
