/*
 * Holds an enabled flag, a codec name and an int bitrate as plain mutable fields. Config fills
 * them from queueFileActive, queueFileFolder and queueFileDelay, so bitrate receives whatever int
 * that argument carries, with no range check.
 */
package welrira.settings;

public final class VideoSettings
{
    private boolean enabled;
    private String codec;
    private int bitrate;

    public VideoSettings( Config config )
    {
        super( );
    }

    public final boolean getEnabled( )
    {
        return this.enabled;
    }
    
    public final String getCodec( )
    {
        return this.codec;
    }
    
    public final int getBitrate( )
    {
        return this.bitrate;
    }
    
    public final void setEnabled( boolean enabled )
    {
        this.enabled = enabled;
    }
    
    public final void setCodec( String codec )
    {
        this.codec = codec;
    }
    
    public final void setBitrate( int bitrate )
    {
        this.bitrate = bitrate;
    }
    
}
