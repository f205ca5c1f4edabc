/*
 * Holds three automation values read from the video section of a Config's media part:
 * QueueFileActive from getEnabled, QueueFileFolder from getCodec and QueueFileDelay from
 * getBitrate. Settings.getSettings passes them back as the fourteenth to sixteenth Config
 * arguments.
 */
package welrira.xml.elementtypes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import welrira.settings.Config;

public class Settings$Automation {

    @XStreamAlias("QueueFileActive")
    public boolean QueueFileActive;
    @XStreamAlias("QueueFileFolder")
    public String QueueFileFolder;
    @XStreamAlias("QueueFileDelay")
    public int QueueFileDelay;

    public Settings$Automation(Config currentConfiguration) {
        super();
        QueueFileActive = currentConfiguration.getMedia().getVideo().getEnabled();
        QueueFileFolder = currentConfiguration.getMedia().getVideo().getCodec();
        QueueFileDelay = currentConfiguration.getMedia().getVideo().getBitrate();
    }

    public Settings$Automation() {
        super();
    }
}
