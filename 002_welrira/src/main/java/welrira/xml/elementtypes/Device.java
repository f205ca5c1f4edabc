/*
 * Maps a TextTriple to and from an XML device element that stores three values as the attributes
 * arg, name and profile. getXMLProfile fills them from getName, getPath and getLabel, and
 * getDevice passes arg, name and profile to the TextTriple constructor in that order.
 */
package welrira.xml.elementtypes;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import welrira.settings.TextTriple;

@XStreamAlias("device")
public class Device {

    @XStreamAsAttribute
    private String arg;
    @XStreamAsAttribute
    private String name;
    @XStreamAsAttribute
    private String profile;

    public static Device getXMLProfile(TextTriple textTriple) {
        Device device = new Device();
        device.arg = textTriple.getName();
        device.name = textTriple.getPath();
        device.profile = textTriple.getLabel();
        return device;
    }
    
    public TextTriple getDevice() {
        TextTriple device = new TextTriple(arg, name, profile);
        return device;
    }

    public Device() {
        super();
    }
}
