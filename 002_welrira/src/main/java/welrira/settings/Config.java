/*
 * Builds the whole settings tree in one constructor: a RootSettings and then a MediaSettings are
 * created with this Config passed down, and each constructor argument is written into one leaf
 * through getter chains. The mapping follows the order of the setter calls, not the parameter
 * names; for example, details feeds the audio flags' enabled value and steps feeds the audio
 * output directory. Each branch must exist before its setters run, which is why every set of
 * setters follows the line that creates its branch.
 */
package welrira.settings;

public final class Config
{
    private RootSettings   root;
    private MediaSettings  media;

    public Config( int top, int left, int width, int height, int titleColumnWidth, boolean details, String steps, String mode, 
                   boolean hideToSystemTray, String processPriority, String outputFolder, String deviceFolder, boolean autoItunesAdd, 
                   boolean queueFileActive, String queueFileFolder, int queueFileDelay, String downloadFolder, boolean autoConvert, 
                   String firmware, int videoNumber )
    {
        super( );
        
        // Passing this from inside the constructor hands out a Config that is not fully built yet;
        // the shown child constructors do not store or read it.
        this.root  = new RootSettings( this );
        
        this.root.getGeometry( ).setTop( top );
        this.root.getGeometry( ).setLeft( left );
        this.root.getGeometry( ).setWidth( width );
        this.root.getGeometry( ).setHeight( height );

        this.root.getCount( ).setCount( titleColumnWidth );
        this.root.getAudio( ).getFlags().setEnabled( details );
        this.root.getAudio( ).getPaths().setOutputDir( steps );
        this.root.getAudio( ).getPaths().setTempDir( mode );
        this.root.getToggle().setEnabled( hideToSystemTray );
        
        // Created only after all root values are set, so media setters come last.
        this.media = new MediaSettings( this );

        this.media.getOutput( ).setContainer( processPriority );
        this.media.getOutput( ).setVideoCodec( outputFolder );
        this.media.getOutput( ).setAudioCodec( deviceFolder );
        this.media.getOutput( ).setEnabled( autoItunesAdd );
        
        this.media.getVideo( ).setEnabled( queueFileActive );
        this.media.getVideo( ).setCodec( queueFileFolder );
        this.media.getVideo( ).setBitrate( queueFileDelay );
        
        this.media.getTitle( ).setTitle( downloadFolder );
        this.media.getTitle( ).setFlag( autoConvert );
        
        this.media.getLimit( ).setLabel( firmware );
        this.media.getLimit( ).setCount( videoNumber );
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
