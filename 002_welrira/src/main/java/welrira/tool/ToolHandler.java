/*
 * Contract each tool meets: arguments and executable per status, a status mapping, and handling of
 * output lines.
 */
package welrira.tool;

public abstract class ToolHandler 
{
    public abstract String[] getArguments( int status );
    public abstract String getExecutable( int status );
    public abstract int getStatus( int status );
    public abstract void handleOutput( int status, String format, String output );
}
