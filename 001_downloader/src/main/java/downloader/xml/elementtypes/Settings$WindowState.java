/*
 * Window geometry as an XStream element, copied field by field from the general window settings of
 * an AppSettings, or left at zero by the no-argument constructor.
 */
package downloader.xml.elementtypes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import downloader.settings.AppSettings;

public class Settings$WindowState {

    @XStreamAlias("Top")
    public int Top;
    @XStreamAlias("Left")
    public int Left;
    @XStreamAlias("Width")
    public int Width;
    @XStreamAlias("Height")
    public int Height;

    public Settings$WindowState(AppSettings currentConfiguration) {
        super();
        // y becomes Top and x becomes Left; Settings.getSettings hands them back in that same
        // order.
        Top = currentConfiguration.getGeneral().getWindow().getY();
        Left = currentConfiguration.getGeneral().getWindow().getX();
        Width = currentConfiguration.getGeneral().getWindow().getWidth();
        Height = currentConfiguration.getGeneral().getWindow().getHeight();
    }

    public Settings$WindowState() {
        super();
    }
}
