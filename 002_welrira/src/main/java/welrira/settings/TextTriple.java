/*
 * Holds a name, a path and a label string. The three-argument constructor chains to the empty one
 * and then stores all three. Path and label can change later, but name has no setter, so it keeps
 * its constructed value, which is null when built with no arguments.
 */
package welrira.settings;

public final class TextTriple
{
    private String name;
    private String path;
    private String label;

    public TextTriple( )
    {
        super( );
    }

    public TextTriple( String name, String path, String label )
    {
        this( );
        this.name = name;
        this.path = path;
        this.label = label;
    }

    public final String getName( )
    {
        return this.name;
    }

    public final String getPath( )
    {
        return this.path;
    }

    public final String getLabel( )
    {
        return this.label;
    }

    public final void setPath( String path )
    {
        this.path = path;
    }

    public final void setLabel( String label )
    {
        this.label = label;
    }

}
