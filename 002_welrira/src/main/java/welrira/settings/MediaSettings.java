/*
 * Groups four media setting objects, all built once in the constructor from the same Config. The
 * fields are never reassigned, so each getter returns the same non-null instance every time, and
 * callers such as Config change values through these getters rather than by replacing the objects.
 */
package welrira.settings;

public final class MediaSettings
{
    private OutputSettings  output;
    private VideoSettings   video;
    private TitledFlag      title;
    private LabelledCount   limit;

    public MediaSettings( Config config )
    {
        super( );
        this.output = new OutputSettings( config );
        this.video  = new VideoSettings( config );
        this.title  = new TitledFlag( config );
        this.limit  = new LabelledCount( config );
    }

    public final OutputSettings getOutput( )
    {
        return this.output;
    }
    
    public final VideoSettings getVideo( )
    {
        return this.video;
    }
    
    public final TitledFlag getTitle( )
    {
        return this.title;
    }
    
    public final LabelledCount getLimit( )
    {
        return this.limit;
    }
    
}
