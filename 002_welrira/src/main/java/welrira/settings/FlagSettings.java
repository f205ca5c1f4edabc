/*
 * Holds one boolean that stays false until setEnabled is called; the constructor's Config is not
 * stored.
 */
package welrira.settings;

public final class FlagSettings
{
    private boolean enabled;

    public FlagSettings( Config config )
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
