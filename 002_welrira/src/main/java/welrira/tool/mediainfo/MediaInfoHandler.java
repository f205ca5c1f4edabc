/*
 * Runs the mediainfo program on the descriptor's path with a text template and turns its key=value
 * output lines into media properties. Each line given to handleOutput goes to parseLine, which
 * fills one field per recognised key. A DONE line logs every value, replaces the -1 not-seen
 * markers with 0, passes the values to the session's convert and marks the run complete. getStatus
 * and the DONE branch work together: if status 1 is checked before DONE arrives, getStatus returns
 * -1 and records that, and the later DONE advances the tracker itself.
 */
package welrira.tool.mediainfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import welrira.tool.ToolDescriptor;
import welrira.tool.ToolHandler;
import welrira.tool.ToolSession;

public final class MediaInfoHandler extends ToolHandler
{
    private ToolSession  tool;
    private ToolDescriptor    config;
    
    /**
     * -1 (or "-1" for the strings) means the key has not been seen yet; 0 (or "0") means the key
     * was seen but could not be read, or was still unseen when DONE arrived.
     */
    private double duration;
    private int    width;
    private int    height;
    private double displayAspectRatio;
    private double frameRate;
    private String container;
    private String videoCodec;
    private String audioCodec;
    
    /**
     * complete turns true once DONE has been parsed and is never reset; inOrder turns false when
     * getStatus runs first, telling the DONE branch it must advance the tracker.
     */
    private boolean complete;
    private boolean inOrder;
    
    public MediaInfoHandler( ToolSession tool )
    {
        super( );
        this.tool       = tool;
        // ToolSession creates this handler only when its descriptor is non-null, so config is set;
        // its path is the file mediainfo inspects.
        this.config     = (ToolDescriptor)tool.getConfig( );
        
        this.duration           = -1;
        this.width              = -1;
        this.height             = -1;
        this.displayAspectRatio = -1;
        this.frameRate          = -1;
        this.container          = "-1";
        this.videoCodec         = "-1";
        this.audioCodec         = "-1";
        
        this.complete           = false;
        this.inOrder            = true;
    }
    
    @Override
    public final String[] getArguments( int status )
    {
        String[] arguments = null;
      
        // Status 1 builds the command line: the program inside the working directory's
        // Tools/MediaInfo folder, the --Inform option naming template.txt, then the descriptor's
        // file path. With a working directory of /opt/app, the first element is
        // /opt/app/Tools/MediaInfo/mediainfo. Any other status yields a one-element array holding
        // an empty string, not null.
        switch ( status )
        {
            case 1:
                
                
                arguments = new String[] { 
                    this.tool.getWorkingDir( ) + "/Tools/MediaInfo/" + "mediainfo",
                    "--Inform=file://template.txt",
                    this.config.getPath( )
                };          
                break;
            
            default:
                
                arguments = new String[] { "" };
                break;
        }
  
        return arguments;
    }
    
    @Override
    public final String getExecutable( int status )
    {
        String executable = "";
        
        // Status 1 returns the Tools/MediaInfo directory without the program name, unlike the
        // first argument above; any other status returns the empty string.
        switch ( status )
        {
            case 1:
                
                executable = this.tool.getWorkingDir( ) + "/Tools/MediaInfo";
                break;
        }
        
        return executable;
    }
    
    @Override
    public final int getStatus( int status )
    {
        // Other statuses are returned unchanged. For status 1, 0 means DONE has already been
        // parsed; -1 means it has not, and clearing inOrder makes parseLine advance the tracker
        // when DONE arrives.
        int response = status;
        switch ( status )
        {
            case 1:
                // Output not parsed yet: remember it and report the step as pending
                if (!this.complete)
                {
                    this.inOrder = false;
                    response = -1;
                }
                else
                {
                   response = 0;
                }
                
                break;
        }
        
        return response;
    }
    
    @Override
    public final void handleOutput( int status, String format, String message )
    {
        String line = message;
        
        // A format ending in "mediainfo" forces status 1, so such lines are parsed whatever status
        // was passed in; lines under any other status are ignored. A null format throws
        // NullPointerException.
        if ( format.endsWith( "mediainfo" ) )
        {
            status = 1;
        }
        
        switch ( status )
        {
            case 1:
                
                parseLine( line );
                break;
            
            default:
                
                break;
        }
        
        return;
    }
    
    private void parseLine( String line )
    {
        // The key prefixes tested below all differ and none is a prefix of another, so at most one
        // branch acts on a given line.
        if ( line.startsWith( "Container" ) )
        {
            Pattern regex   = Pattern.compile( "Container=(\\w+)" );
            Matcher matcher = regex.matcher( line );

            // When find fails, group(1) throws IllegalStateException, which the catch turns into a
            // log message and the 0 marker. \w+ stops at the first non-word character, so
            // "Container=MPEG-4" keeps only "MPEG". The prefix test has no "=", so a line such as
            // "ContainerX=..." enters this branch and ends in the catch.
            matcher.find( );

            try
            {
                this.container = matcher.group( 1 );        
            }
            catch ( Exception exception )
            {
                this.tool.setInputFile( "MSG - MediaInfo - Container could not be read" );
                this.container = "0";
            }
        }
        
        if ( line.startsWith( "VideoCodecID=" ) )
        {
            // Same rule as the container: only the leading word characters after the key are kept.
            Pattern regex   = Pattern.compile( "VideoCodecID=(\\w+)" );
            Matcher matcher = regex.matcher( line );

            matcher.find( );

            try
            {
                this.videoCodec = matcher.group( 1 );        
            }
            catch ( Exception exception )
            {
                this.tool.setInputFile( "MSG - MediaInfo - Video Codec ID could not be read" );
                this.videoCodec = "0";
            }
        }
        
        if ( line.startsWith( "VideoDuration" ) )
        {
            // Hours, minutes and seconds are summed and the fraction captured in group 4 is
            // dropped; 01:02:03.500 gives 1*3600 + 2*60 + 3 = 3723.0 seconds. The unescaped dot
            // matches any character, so 01:02:03,500 gives the same result.
            Pattern regex   = Pattern.compile( "VideoDuration=(\\d+):(\\d+):(\\d+).(\\d+)" );
            Matcher matcher = regex.matcher( line );

            matcher.find( );

            try
            {
                this.duration = ( Double.parseDouble( matcher.group( 1 ) ) * 60 * 60 
                                + Double.parseDouble( matcher.group( 2 ) ) * 60 
                                + Double.parseDouble( matcher.group( 3 ) ) );
            }
            catch ( Exception exception )
            {
                this.tool.setInputFile( "MSG - MediaInfo - Video Duration could not be read" );
                this.duration = 0;
            }
        }
        
        if ( line.startsWith( "VideoWidth" ) )
        {
            Pattern regex   = Pattern.compile( "VideoWidth=(\\d+)" );
            Matcher matcher = regex.matcher( line );

            matcher.find( );

            try
            {
                // Integer.parseInt also throws NumberFormatException for digit runs beyond int
                // range, and the catch records 0 for that as well.
                this.width = Integer.parseInt( matcher.group( 1 ) );        
            }
            catch ( Exception exception )
            {
                this.tool.setInputFile( "MSG - MediaInfo - Video Width could not be read" );
                this.width = 0;
            }
        }
        
        if ( line.startsWith( "VideoHeight" ) )
        {
            Pattern regex   = Pattern.compile( "VideoHeight=(\\d+)" );
            Matcher matcher = regex.matcher( line );

            matcher.find( );

            try
            {
                // Same handling as width, including the 0 marker on overflow.
                this.height = Integer.parseInt( matcher.group( 1 ) );        
            }
            catch ( Exception exception )
            {
                this.tool.setInputFile( "MSG - MediaInfo - Video Height could not be read" );
                this.height = 0;
            }
        }
        
        if ( line.startsWith( "VideoDisplayAspectRatio" ) )
        {
            // The two digit runs are joined with a real dot, so "1.778" and "1,778" both give
            // 1.778. A value with no fraction, such as "2", does not match and is stored as 0.
            Pattern regex   = Pattern.compile( "VideoDisplayAspectRatio=(\\d+).(\\d+)" );
            Matcher matcher = regex.matcher( line );

            matcher.find( );

            try
            {
                this.displayAspectRatio = Double.parseDouble( matcher.group( 1 ) + "." + matcher.group( 2 ) );        
            }
            catch ( Exception exception )
            {
                this.tool.setInputFile( "MSG - MediaInfo - Video Display Aspect Ratio could not be read" );
                this.displayAspectRatio = 0;
            }
        }
        
        if ( line.startsWith( "VideoFrameRate" ) )
        {
            // Same two-part rule: "25.000" gives 25.0, while an output of "30" with no fraction
            // does not match and is stored as 0.
            Pattern regex   = Pattern.compile( "VideoFrameRate=(\\d+).(\\d+)" );
            Matcher matcher = regex.matcher( line );

            matcher.find( );

            try
            {
                this.frameRate = Double.parseDouble( matcher.group( 1 ) + "." + matcher.group( 2 ) );        
            }
            catch ( Exception exception )
            {
                this.tool.setInputFile( "MSG - MediaInfo - Video Framerate could not be read" );
                this.frameRate = 0;
            }
        }
        
        if ( line.startsWith( "AudioCodecID=" ) )
        {
            // Same as the video codec ID: only the leading word characters are kept.
            Pattern regex   = Pattern.compile( "AudioCodecID=(\\w+)" );
            Matcher matcher = regex.matcher( line );

            matcher.find( );

            try
            {
                this.audioCodec = matcher.group( 1 );        
            }
            catch ( Exception exception )
            {
                this.tool.setInputFile( "MSG - MediaInfo - Audio Codec ID could not be read" );
                this.audioCodec = "0";
            }
        }
        
        if ( line.startsWith( "DONE" ) )
        {
            // Values are logged before the -1 markers are replaced, so an unseen key shows as -1
            // on the console but reaches convert as 0.
            this.tool.setInputFile( "MSG - MediaInfo - Length: " + this.duration + "s" );
            this.tool.setInputFile( "MSG - MediaInfo - Width: " + this.width + " pixels" );
            this.tool.setInputFile( "MSG - MediaInfo - Height: " + this.height + " pixels" );
            this.tool.setInputFile( "MSG - MediaInfo - Aspect Ratio: " + this.displayAspectRatio );
            this.tool.setInputFile( "MSG - MediaInfo - Framerate: " + this.frameRate + " fps" );
            this.tool.setInputFile( "MSG - MediaInfo - Container: " + this.container );
            this.tool.setInputFile( "MSG - MediaInfo - Video Codec: " + this.videoCodec );
            this.tool.setInputFile( "MSG - MediaInfo - Audio Codec: " + this.audioCodec );

            if ( duration == -1 )
            {
                this.duration = 0;
            }
            
            if ( this.width == -1 )
            {
                this.width = 0;
            }
        
            if ( this.height == -1 )
            {
                this.height = 0;
            }
        
            if ( this.displayAspectRatio == -1 )
            {
                this.displayAspectRatio = 0;
            }
        
            if ( this.frameRate == -1 )
            {
                this.frameRate = 0;
            }
        
            if ( this.container.equals( "-1" ) )
            {
                this.container = "0";
            }
            
            if ( this.videoCodec.equals( "-1" ) )
            {
                this.videoCodec = "0";
            }
            
            if ( this.audioCodec.equals( "-1" ) )
            {
                this.audioCodec = "0";
            }

            // Argument order is container, video codec, audio codec, duration, width, height,
            // aspect ratio; frame rate is logged but not passed on.
            this.tool.convert( container, videoCodec, audioCodec, Double.toString( this.duration ), Integer.toString( this.width ), Integer.toString( this.height ), Double.toString( this.displayAspectRatio ) );
            
            // Set only after convert, so a getStatus call made from now on returns 0.
            this.complete = true;
            
            // getStatus already returned -1 for this run, so the tracker is advanced here by one
            // step and inOrder is reset for the next check.
            if ( !this.inOrder )
            {
                this.tool.setInputFile( "MSG - Converter - Out of Order Execution Detected" );
                this.inOrder = true;
                this.tool.advance( 1 );
            }
        }
        
    }
        
}
