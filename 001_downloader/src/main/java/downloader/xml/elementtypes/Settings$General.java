/*
 * Holds the general part of the saved settings under XStream element names, copied from the
 * general section of an AppSettings; the window state is built from the whole configuration by
 * Settings$WindowState, and the no-argument constructor leaves every field at its default.
 */
package downloader.xml.elementtypes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import downloader.settings.AppSettings;

public class Settings$General {

    @XStreamAlias("FirstRun")
    public boolean FirstRun;
    @XStreamAlias("Application")
    public String Application;
    @XStreamAlias("Device")
    public String Device;
    @XStreamAlias("WindowState")
    public Settings$WindowState windowState;
    @XStreamAlias("AutoConvert")
    public boolean AutoConvert;

    public Settings$General(AppSettings currentConfiguration) {
        super();
        FirstRun = currentConfiguration.getGeneral().isFirstRun();
        Application = currentConfiguration.getGeneral().getApplication();
        Device = currentConfiguration.getGeneral().getDevice();
        windowState = new Settings$WindowState(currentConfiguration);
        // Only the enabled flag of the auto-convert settings is kept here, so other auto-convert
        // details are not written out by this element.
        AutoConvert = currentConfiguration.getGeneral().getAutoConvert().isEnabled();
    }

    public Settings$General() {
        super();
    }
}
