/*
 * Groups geometry, count, audio output options and a toggle, creating all four in the constructor
 * and handing each the Config it received. Config can therefore set values through these getters
 * right after construction, and because the fields are never replaced, each getter always returns
 * the same object.
 */
package welrira.settings;

public final class RootSettings
{  
    private GeometrySettings  geometry;
    private CountSettings     count;
    private OutputOptions     audio;
    private ToggleSettings    toggle;

    public RootSettings( Config config )
    {
        super( );
        this.geometry = new GeometrySettings( config );
        this.count    = new CountSettings( config );
        this.audio    = new OutputOptions( config );
        this.toggle   = new ToggleSettings( config );
    }

    public final GeometrySettings getGeometry( )
    {
        return this.geometry;
    }
    
    public final CountSettings getCount( )
    {
        return this.count;
    }
    
    public final OutputOptions getAudio( )
    {
        return this.audio;
    }
    
    public final ToggleSettings getToggle( )
    {
        return this.toggle;
    }

}
