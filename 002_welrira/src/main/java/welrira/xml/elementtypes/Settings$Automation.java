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
        QueueFileActive = currentConfiguration.getMedia().getAutomation().isQueueFileActive();
        QueueFileFolder = currentConfiguration.getMedia().getAutomation().getQueueFileFolder();
        QueueFileDelay = currentConfiguration.getMedia().getAutomation().getQueueFileDelay();
    }

    public Settings$Automation() {
        super();
    }
}
