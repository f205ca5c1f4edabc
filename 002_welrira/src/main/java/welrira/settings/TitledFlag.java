/*
 * Pairs a title string with a boolean flag, both mutable and unchecked; Config sets them from its
 * downloadFolder and autoConvert arguments.
 */
package welrira.settings;

public final class TitledFlag
{
    private String title;
    private boolean flag;

    public TitledFlag( Config config )
    {
        super( );
    }

    public final String getTitle( )
    {
        return this.title;
    }

    public final boolean getFlag( )
    {
        return this.flag;
    }

    public final void setTitle( String title )
    {
        this.title = title;
    }

    public final void setFlag( boolean flag )
    {
        this.flag = flag;
    }

}
