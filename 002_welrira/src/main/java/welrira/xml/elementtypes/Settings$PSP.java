package welrira.xml.elementtypes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import welrira.settings.Config;

public class Settings$PSP {

    @XStreamAlias("Firmware")
    public String Firmware;
    @XStreamAlias("VideoNumber")
    public int VideoNumber;

    public Settings$PSP(Config currentConfiguration) {
        super();
        Firmware = currentConfiguration.getMedia().getPsp().getFirmware();
        VideoNumber = currentConfiguration.getMedia().getPsp().getVideoNumber();
    }

    public Settings$PSP() {
        super();
    }
}
