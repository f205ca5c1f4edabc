/*
 * Stores two directory strings, an output directory and a temporary directory, with no checks;
 * both are null until set. Config fills them from its steps and mode arguments.
 */
package welrira.settings;

public final class PathSettings
{
    private String outputDir;
    private String tempDir;
    
    public PathSettings( Config config )
    {
        super( );
    }
    
    public final String getOutputDir( )
    { 
        return this.outputDir;
    }
    
    public final String getTempDir( )
    {
        return this.tempDir;
    }
    
    public final void setOutputDir( String outputDir )
    {
        this.outputDir = outputDir;
    }
    
    public final void setTempDir( String tempDir )
    {
        this.tempDir = tempDir;
    }
    
}
