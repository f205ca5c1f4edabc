/*
 * Holds the download part of the saved settings under XStream element names; one constructor
 * copies the folder and AddToItunes flag from an AppSettings, the other leaves both at their
 * defaults.
 */
package downloader.xml.elementtypes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import downloader.settings.AppSettings;

public class Settings$Download {

    @XStreamAlias("Folder")
    public String Folder;
    @XStreamAlias("AddToItunes")
    public boolean AddToItunes;

    public Settings$Download(AppSettings currentConfiguration) {
        super();
        Folder = currentConfiguration.getDownload().getFolder();
        AddToItunes = currentConfiguration.getDownload().isAddToItunes();
    }

    public Settings$Download() {
        super();
    }
}
