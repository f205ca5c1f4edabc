/*
 * Copies four values from the output section of a Config's media part: ProcessPriority from
 * getContainer, OutputFolder from getVideoCodec, DeviceFolder from getAudioCodec and AutoItunesAdd
 * from getEnabled. Settings.getSettings passes them back as the tenth to thirteenth Config
 * arguments. Each call chain throws NullPointerException if any link in it returns null.
 */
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
        ProcessPriority = currentConfiguration.getMedia().getOutput().getContainer();
        OutputFolder = currentConfiguration.getMedia().getOutput().getVideoCodec();
        DeviceFolder = currentConfiguration.getMedia().getOutput().getAudioCodec();
        AutoItunesAdd = currentConfiguration.getMedia().getOutput().getEnabled();
    }

    public Settings$Defaults() {
        super();
    }
}
