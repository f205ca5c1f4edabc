/*
 * Holds the window geometry values Top, Left, Width and Height, each copied from the matching
 * getter on the Config root's geometry. Settings.getSettings passes them back as the first four
 * Config arguments, in that same order.
 */
package welrira.xml.elementtypes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import welrira.settings.Config;

public class Settings$WindowState {

    @XStreamAlias("Top")
    public int Top;
    @XStreamAlias("Left")
    public int Left;
    @XStreamAlias("Width")
    public int Width;
    @XStreamAlias("Height")
    public int Height;

    public Settings$WindowState(Config currentConfiguration) {
        super();
        Top = currentConfiguration.getRoot().getGeometry().getTop();
        Left = currentConfiguration.getRoot().getGeometry().getLeft();
        Width = currentConfiguration.getRoot().getGeometry().getWidth();
        Height = currentConfiguration.getRoot().getGeometry().getHeight();
    }

    public Settings$WindowState() {
        super();
    }
}
