/*
 * Root XStream element with a General and a Download section: one constructor fills both from an
 * AppSettings, and getSettings builds a new AppSettings back from their public fields.
 */
package downloader.xml.elementtypes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import downloader.settings.AppSettings;

@XStreamAlias("Settings")
public class Settings {

    @XStreamAlias("General")
    public Settings$General general;
    @XStreamAlias("Download")
    public Settings$Download download;

    public Settings(AppSettings currentConfiguration) {
        super();
        general = new Settings$General(currentConfiguration);
        download = new Settings$Download(currentConfiguration);
    }

    public AppSettings getSettings() {
        // Needs general, general.windowState and download all non-null; the no-argument
        // constructor sets none of them, so they must be filled before this call.
        AppSettings settings = new AppSettings(general.FirstRun, general.Application, general.Device, general.windowState.Top, general.windowState.Left, general.windowState.Width, general.windowState.Height, general.AutoConvert, download.Folder, download.AddToItunes);
        return settings;
    }

    public Settings() {
        super();
    }
}
