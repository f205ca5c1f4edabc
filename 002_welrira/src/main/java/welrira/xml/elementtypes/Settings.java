/*
 * Root of the XML settings tree, written as the element Settings. The Config constructor builds
 * the UserInterface and Converter subtrees from one Config, and getSettings flattens them back
 * into a new Config.
 */
package welrira.xml.elementtypes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import welrira.settings.Config;

@XStreamAlias("Settings")
public class Settings {

    @XStreamAlias("UserInterface")
    public Settings$UserInterface userInterface;
    @XStreamAlias("Converter")
    public Settings$Converter converter;

    public Settings(Config currentConfiguration) {
        super();
        userInterface = new Settings$UserInterface(currentConfiguration);
        converter = new Settings$Converter(currentConfiguration);
    }

    /**
     * Passes 20 values to the Config constructor: the nine UserInterface values first, then the
     * eleven Converter values, so this order must match its parameters. If either subtree or any
     * section inside it is null, as after the no-arg constructor, this throws
     * NullPointerException.
     */
    public Config getSettings() {
        Config config = new Config(userInterface.windowState.Top, userInterface.windowState.Left, userInterface.windowState.Width, userInterface.windowState.Height, userInterface.columnWidths.Title, userInterface.convert.progress.Details, userInterface.convert.videoFile.Steps, userInterface.convert.videoFile.Mode, userInterface.general.HideToSystemTray, converter.defaults.ProcessPriority, converter.defaults.OutputFolder, converter.defaults.DeviceFolder, converter.defaults.AutoItunesAdd,
                converter.automation.QueueFileActive, converter.automation.QueueFileFolder, converter.automation.QueueFileDelay, converter.download.Folder, converter.download.AutoConvert, converter.psp.Firmware, converter.psp.VideoNumber);
        return config;
    }

    public Settings() {
        super();
    }
}
