/*
 * Maps a tool name to a handler: an exact, case-sensitive match with the name set in the static
 * block yields a new MediaInfoHandler, any other name returns null, and a null name throws
 * NullPointerException from equals.
 */
package welrira.tool.factory;

import welrira.tool.ToolHandler;
import welrira.tool.ToolSession;
import welrira.tool.mediainfo.MediaInfoHandler;

public final class ToolFactory
{
    private static String   name;
    
    static 
    {
        name  = "MediaInfo";
        String[] names = new String[] { name };
    }
    
    public static ToolHandler create( String name, ToolSession tool )
    {
        ToolHandler handler = null;
        
        if ( name.equals( ToolFactory.name ) )
        {
            handler = new MediaInfoHandler( tool );
        }
       
        return handler;
    }
 
}
