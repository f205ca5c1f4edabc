package welrira.xml.elementtypes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import welrira.settings.Config;

public class Settings$Defaults {

    @XStreamAlias("ProcessPriority")
    public String ProcessPriority;
    @XStreamAlias("OutputFolder")
    public String OutputFolder;
    @XStreamAlias("DeviceFolder")
    public String DeviceFolder;
    @XStreamAlias("AutoItunesAdd")
    public boolean AutoItunesAdd;

    public Settings$Defaults(Config currentConfiguration) {
        super();
        ProcessPriority = currentConfiguration.getMedia().getDefaults().getProcessPriority();
        OutputFolder = currentConfiguration.getMedia().getDefaults().getOutputFolder();
        DeviceFolder = currentConfiguration.getMedia().getDefaults().getDeviceFolder();
        AutoItunesAdd = currentConfiguration.getMedia().getDefaults().isAutoItunesAdd();
    }

    public Settings$Defaults() {
        super();
    }
}
