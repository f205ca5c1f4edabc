/*
 * Holds Folder and AutoConvert, read through getTitle and getFlag on the title section of a
 * Config's media part. Settings.getSettings passes them back as the seventeenth and eighteenth
 * Config arguments.
 */
package welrira.xml.elementtypes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import welrira.settings.Config;

public class Settings$Download {

    @XStreamAlias("Folder")
    public String Folder;
    @XStreamAlias("AutoConvert")
    public boolean AutoConvert;

    public Settings$Download(Config currentConfiguration) {
        super();
        Folder = currentConfiguration.getMedia().getTitle().getTitle();
        AutoConvert = currentConfiguration.getMedia().getTitle().getFlag();
    }

    public Settings$Download() {
        super();
    }
}
