/*
 * Holds Firmware and VideoNumber, read through getLabel and getCount on the limit section of a
 * Config's media part. Settings.getSettings passes them back as the last two Config arguments.
 */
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
        Firmware = currentConfiguration.getMedia().getLimit().getLabel();
        VideoNumber = currentConfiguration.getMedia().getLimit().getCount();
    }

    public Settings$PSP() {
        super();
    }
}
