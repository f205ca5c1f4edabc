/*
 * Builds the Converter subtree by passing one Config to the Defaults, Automation, Download and PSP
 * constructors, each of which copies its own values from it. Field aliases name the child
 * elements, and the no-arg constructor leaves all four children null.
 */
package welrira.xml.elementtypes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import welrira.settings.Config;

public class Settings$Converter {

    @XStreamAlias("Defaults")
    public Settings$Defaults defaults;
    @XStreamAlias("Automation")
    public Settings$Automation automation;
    @XStreamAlias("Download")
    public Settings$Download download;
    @XStreamAlias("PSP")
    public Settings$PSP psp;

    public Settings$Converter(Config currentConfiguration) {
        super();
        defaults = new Settings$Defaults(currentConfiguration);
        automation = new Settings$Automation(currentConfiguration);
        download = new Settings$Download(currentConfiguration);
        psp = new Settings$PSP(currentConfiguration);
    }

    public Settings$Converter() {
        super();
    }
}
