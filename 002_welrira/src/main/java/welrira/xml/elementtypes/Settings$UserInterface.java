/*
 * Builds the UserInterface subtree by passing one Config to the WindowState, ColumnWidths, Convert
 * and General constructors, each of which copies its own values from it. Settings.getSettings
 * takes the first nine Config arguments from this subtree, and the no-arg constructor leaves all
 * four children null.
 */
package welrira.xml.elementtypes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import welrira.settings.Config;

public class Settings$UserInterface {

    @XStreamAlias("WindowState")
    public Settings$WindowState windowState;
    @XStreamAlias("ColumnWidths")
    public Settings$ColumnWidths columnWidths;
    @XStreamAlias("Convert")
    public Settings$Convert convert;
    @XStreamAlias("General")
    public Settings$General general;

    public Settings$UserInterface(Config currentConfiguration) {
        super();
        windowState = new Settings$WindowState(currentConfiguration);
        columnWidths = new Settings$ColumnWidths(currentConfiguration);
        convert = new Settings$Convert(currentConfiguration);
        general = new Settings$General(currentConfiguration);
    }

    public Settings$UserInterface() {
        super();
    }
}
