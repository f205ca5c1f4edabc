/*
 * Holds container, video codec and audio codec names plus an enabled flag as plain mutable fields
 * with no validation. The strings start as null and the flag as false until set. Config fills all
 * four from its processPriority, outputFolder, deviceFolder and autoItunesAdd arguments, in that
 * order.
 */
package welrira.settings;

public final class OutputSettings
{
    private String container;
    private String videoCodec;
    private String audioCodec;
    private boolean enabled;

    public OutputSettings( Config config )
    {
        super( );
    }

    public final String getContainer( )
    {
        return this.container;
    }

    public final String getVideoCodec( )
    {
        return this.videoCodec;
    }

    public final String getAudioCodec( )
    {
        return this.audioCodec;
    }

    public final boolean getEnabled( )
    {
        return this.enabled;
    }

    public final void setContainer( String container )
    {
        this.container = container;
    }

    public final void setVideoCodec( String videoCodec )
    {
        this.videoCodec = videoCodec;
    }

    public final void setAudioCodec( String audioCodec )
    {
        this.audioCodec = audioCodec;
    }

    public final void setEnabled( boolean enabled )
    {
        this.enabled = enabled;
    }

}
