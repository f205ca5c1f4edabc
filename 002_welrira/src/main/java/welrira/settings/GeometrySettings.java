/*
 * Holds top, left, width and height as plain mutable ints; the constructor takes nothing from its
 * Config, so all four read zero until their setters are called.
 */
package welrira.settings;

public final class GeometrySettings
{
    private int top;
    private int left;
    private int width;
    private int height;

    public GeometrySettings( Config config )
    {
        super( );
    }
    
    public final int getTop( )
    {
        return this.top;
    }
    
    public final int getLeft( )
    {
        return this.left;
    }
    
    public final int getWidth( )
    {
        return this.width;
    }
    
    public final int getHeight( )
    {
        return this.height;
    }
    
    /**
     * Each setter accepts any int, negatives included, without a range check.
     */
    public final void setTop( int top )
    {
        this.top = top;
    }
    
    public final void setLeft( int left )
    {
        this.left = left;
    }
    
    public final void setWidth( int width )
    {
        this.width = width;
    }
    
    public final void setHeight( int height )
    {
        this.height = height;
    }

}
