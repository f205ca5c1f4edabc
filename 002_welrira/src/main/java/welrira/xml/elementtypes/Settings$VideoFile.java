/*
 * Holds Steps and Mode, copied through getOutputDir and getTempDir on the Config root's audio
 * paths. Settings.getSettings passes them back as the seventh and eighth Config arguments.
 */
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
        Steps = currentConfiguration.getRoot().getAudio().getPaths().getOutputDir();
        Mode = currentConfiguration.getRoot().getAudio().getPaths().getTempDir();
    }

    public Settings$VideoFile() {
        super();
    }
}
