/*
 * Bundles a FlagSettings and a PathSettings, both created once in the constructor; Config reaches
 * it through RootSettings.getAudio and sets one flag and two paths.
 */
package welrira.settings;

public final class OutputOptions
{
    private FlagSettings  flags;
    private PathSettings  paths;

    public OutputOptions( Config config )
    {
        super( );
        this.flags = new FlagSettings( config );
        this.paths = new PathSettings( config );
    }

    public final FlagSettings getFlags( )
    {
        return this.flags;
    }
    
    public final PathSettings getPaths( )
    {
        return this.paths;
    }
    
}
