/*
 * Holds the Details flag, read through getEnabled on the Config root's audio flags.
 * Settings.getSettings passes it back as the sixth Config argument.
 */
package welrira.xml.elementtypes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import welrira.settings.Config;

public class Settings$Progress {

    @XStreamAlias("Details")
    public boolean Details;

    public Settings$Progress(Config currentConfiguration) {
        super();
        Details = currentConfiguration.getRoot().getAudio().getFlags().getEnabled();
    }

    public Settings$Progress() {
        super();
    }
}
