package welrira.xml.elementtypes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import welrira.settings.Config;

public class Settings$VideoFile {

    @XStreamAlias("Steps")
    public String Steps;
    @XStreamAlias("Mode")
    public String Mode;

    public Settings$VideoFile(Config currentConfiguration) {
        super();
        Steps = currentConfiguration.getRoot().getConvert().getVideoFile().getSteps();
        Mode = currentConfiguration.getRoot().getConvert().getVideoFile().getMode();
    }

    public Settings$VideoFile() {
        super();
    }
}
