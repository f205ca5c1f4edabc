/*
 * Names an external tool and the path it works on; ToolFactory matches the name to pick a handler,
 * and MediaInfoHandler passes the path as the program's last argument.
 */
package welrira.tool;

public class ToolDescriptor 
{
    private String name;
    private String path;

    public ToolDescriptor( )
    {
        super( );
    }
    
    public String getName( )
    {
        return this.name;
    }
    
    public ToolDescriptor( String name, String path ) 
    {
        this( );
        this.name = name;
        this.path = path;
    }
    
    public String getPath( )
    {
        return this.path;
    }
    
}
