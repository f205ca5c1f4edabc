/*
 * Pairs a String label with an int count; both keep Java defaults (null and 0) until set, and the
 * Config passed to the constructor is not kept.
 */
package welrira.settings;

public final class LabelledCount 
{
    private String label;
    private int count;
    
    public LabelledCount( Config config ) 
    {
        super( );
    }
    
    public final String getLabel( )
    {
        return this.label;
    }
    
    public final int getCount( )
    {
        return this.count;
    }
    
    public final void setLabel( String label )
    {
        this.label = label;
    }
    
    public final void setCount( int count )
    {
        this.count = count;
    }
    
}
