/*
 * Holds one flag, HideToSystemTray, copied from the Config root's toggle getEnabled.
 * Settings.getSettings passes it back as the ninth Config argument.
 */
package welrira.xml.elementtypes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import welrira.settings.Config;

public class Settings$General {

    @XStreamAlias("HideToSystemTray")
    public boolean HideToSystemTray;

    public Settings$General(Config currentConfiguration) {
        super();
        HideToSystemTray = currentConfiguration.getRoot().getToggle().getEnabled();
    }

    public Settings$General() {
        super();
    }
}
