package welrira.settings;

public final class Config
{
    private RootSettings   root;
    private MediaSettings  media;

    public Config( int width, int height, int x, int y, int count, boolean flags, String outputDir, String tempDir, 
                   boolean toggle, String container, String videoCodec, String audioCodec, boolean enabled, 
                   boolean videoEnabled, String codec, int bitrate, String title, boolean flag, 
                   String label, int limit )
    {
        super( );
        
        this.root  = new RootSettings( this );
        
        this.root.getGeometry( ).setTop( width );
        this.root.getGeometry( ).setLeft( height );
        this.root.getGeometry( ).setWidth( x );
        this.root.getGeometry( ).setHeight( y );

        this.root.getCount( ).setCount( count );
        this.root.getAudio( ).getFlags().setEnabled( flags );
        this.root.getAudio( ).getPaths().setOutputDir( outputDir );
        this.root.getAudio( ).getPaths().setTempDir( tempDir );
        this.root.getToggle().setEnabled( toggle );
        
        this.media = new MediaSettings( this );

        this.media.getOutput( ).setContainer( container );
        this.media.getOutput( ).setVideoCodec( videoCodec );
        this.media.getOutput( ).setAudioCodec( audioCodec );
        this.media.getOutput( ).setEnabled( enabled );
        
        this.media.getVideo( ).setEnabled( videoEnabled );
        this.media.getVideo( ).setCodec( codec);
        this.media.getVideo( ).setBitrate( bitrate );
        
        this.media.getTitle( ).setTitle( title );
        this.media.getTitle( ).setFlag( flag );
        
        this.media.getLimit( ).setLabel( label );
        this.media.getLimit( ).setCount( limit );
    }

    public final RootSettings getRoot( )
    {
        return this.root;
    }

    public final MediaSettings getMedia()
    {
        return this.media;
    }
    
}
