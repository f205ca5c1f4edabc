/*
 * Connects one external tool run to the conversion controller. The constructor asks ToolFactory
 * for a handler matching the descriptor's name and, only if one is found, creates a ProcessJob
 * given this session. getArguments, getExecutable, getStatus and handleOutput delegate straight to
 * that handler, while setInputFile, setOutputFile and convert pass results back to the controller.
 * A session built from a null descriptor or an unknown tool name has no handler and no tracker, so
 * callers should use the delegating methods only when getTracker is non-null.
 */
package welrira.tool;

import welrira.control.AppController;
import welrira.control.ConversionController;
import welrira.exec.ProcessJob;
import welrira.tool.factory.ToolFactory;

public final class ToolSession
{
    private ProcessJob tracker;
    private ConversionController converter;
    private ToolHandler  handler;
    private ToolDescriptor  config;

    public ToolSession( ConversionController converter, AppController app, ToolDescriptor descriptor )
    {
        super( );
        
        this.converter = converter;
        this.config    = descriptor;
        
        // Without a descriptor there is no name to look up, so handler and tracker stay null.
        if ( descriptor == null )
        {
            return;
        }

        this.handler = ToolFactory.create( descriptor.getName( ), this );
        
        if ( this.handler == null )
        {
            return;
        }
        
        // Created last and only once a handler exists.
        this.tracker = new ProcessJob( this );
    }
    
    public final ConversionController getConverter( )
    {
        return this.converter;
    }
    
    /**
     * Writes the message to the controller's console in normal text; setOutputFile does the same
     * in bold. MediaInfoHandler uses this one for all its log lines.
     */
    public final void setInputFile( String message )
    {
        this.converter.appendConsole( message );
    }
    
    public final void setOutputFile( String message )
    {
        this.converter.appendConsoleBold( message );
    }
    
    public final ProcessJob getTracker( )
    {
        return this.tracker;
    }
    
    public final String[] getArguments( int status )
    {
        return this.handler.getArguments( status );
    }
    
    public final String getExecutable( int status )
    {
        return this.handler.getExecutable( status );
    }
    
    public final ToolDescriptor getConfig( )
    {
        return this.config;
    }

    public final void handleOutput( int status, String format, String output )
    {
        this.handler.handleOutput( status, format, output );
    }
    
    public final int getStatus( int status )
    {
        return this.handler.getStatus( status );
    }
    
    /**
     * The status argument is ignored; the tracker always moves forward by exactly one step.
     */
    public final void advance( int status )
    {
        this.tracker.onStep( 1 );
    }
    
    /**
     * Tool paths are built from the JVM's current working directory, not from the descriptor.
     */
    public final String getWorkingDir( )
    {
        return System.getProperty( "user.dir" );
    }
    
    /**
     * The seven strings pass through in order; MediaInfoHandler fills them with container, video
     * codec, audio codec, duration, width, height and aspect ratio, so these parameter names do
     * not describe the values.
     */
    public final void convert( String container, String codec, String bitrate, String size, String length, String width, String height )
    {
        this.converter.showNormalStep( container, codec, bitrate, size, length, width, height );
    }
    
}
