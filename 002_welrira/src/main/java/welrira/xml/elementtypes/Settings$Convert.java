/*
 * Groups a Progress section and a VideoFile section, each built from the same Config by its own
 * constructor. The no-arg constructor leaves both sections null.
 */
package welrira.xml.elementtypes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import welrira.settings.Config;

public class Settings$Convert {

    @XStreamAlias("Progress")
    public Settings$Progress progress;
    @XStreamAlias("VideoFile")
    public Settings$VideoFile videoFile;

    public Settings$Convert(Config currentConfiguration) {
        super();
        progress = new Settings$Progress(currentConfiguration);
        videoFile = new Settings$VideoFile(currentConfiguration);
    }

    public Settings$Convert() {
        super();
    }
}
