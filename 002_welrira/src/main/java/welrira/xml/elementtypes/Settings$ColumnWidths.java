/*
 * Holds one value, Title, taken from the Config root's getCount().getCount() chain.
 * Settings.getSettings passes it back as the fifth Config argument.
 */
package welrira.xml.elementtypes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import welrira.settings.Config;

public class Settings$ColumnWidths {

    @XStreamAlias("Title")
    public int Title;

    public Settings$ColumnWidths(Config currentConfiguration) {
        super();
        Title = currentConfiguration.getRoot().getCount().getCount();
    }

    public Settings$ColumnWidths() {
        super();
    }
}
