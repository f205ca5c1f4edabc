/*
 * Holds a single int count, set and read directly with no range check; the Config argument is not
 * kept.
 */
package welrira.settings;

public final class CountSettings
{
    private int count;

    public CountSettings( Config config )
    {
        super( );
    }
    
    public final int getCount( )
    {
        return this.count;
    }
    
    public final void setCount( int count )
    {
        this.count = count;
    }

}
