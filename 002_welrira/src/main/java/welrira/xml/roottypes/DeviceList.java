package welrira.xml.roottypes;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import welrira.settings.TextTriple;
import welrira.xml.elementtypes.Device;

/**
 * Loads and Saves a DeviceList in the form of a Hashtable of TextTriple (keyed by path) and a File into an XmlList<br>
 */
@XStreamAlias("DeviceList")
public class DeviceList {
	
	/**
	 * Elements are written straight under the root tag with no wrapping list element, so the file
	 * holds one Device entry per device.
	 */
	@XStreamImplicit
	private ArrayList devices = new ArrayList();
	
	/**
	 * Not written to XML; after a load it is rebuilt from the list by loadHashtable.
	 */
	@XStreamOmitField
	private Hashtable devicesHash;
	
	public DeviceList()
	{
		this.devicesHash = new Hashtable();
	}
	
	
	/**
	 * Save the given Hashtable with the given filename under the given path
	 * @param devices
	 * @param pathToSave
	 * @param xmlFileName
	 */
	public static void saveDeviceList(Hashtable devices,String pathToSave,String xmlFileName){
		
		// The given Hashtable is used as is, not copied. Its values are turned into Device entries
		// in Hashtable iteration order, not insertion order.
		DeviceList deviceList = new DeviceList(devices);
		
		XStream x = new XStream();
		x.processAnnotations(DeviceList.class);
		x.processAnnotations(Device.class);
		String xml = x.toXML(deviceList);
		
		try
		{
			FileWriter writer = new FileWriter(pathToSave+"/"+xmlFileName, StandardCharsets.UTF_8);
			PrintWriter printWriter = new PrintWriter(writer);
			
			// The serialised text is written after this header line.
			printWriter.println("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			// Line breaks become CRLF. The namespace attributes are added only where the exact
			// text <DeviceList> occurs, so a root written in any other form is left unchanged.
			printWriter.print(xml.replaceAll("\n", "\r\n").replaceAll("<DeviceList>", "<DeviceList xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"));
			
			printWriter.close();
			writer.close();
			
		}
		catch (IOException e)
		{
			// Write errors are only printed; the caller gets no signal that saving failed.
			e.printStackTrace();
		}
		
	}
	

	/**
	 * Load a Hashtable of TextTriple with the given fileName from the given path
	 * @param pathToLoad
	 * @param xmlFileName
	 * @return a Hashtable of TextTriple keyed by path
	 */
	public static Hashtable loadDeviceList(String pathToLoad,String xmlFileName){
		
		DeviceList deviceList = new DeviceList();
		XStream x = new XStream();
		// Only types under the welrira package may be created from the file; anything else makes
		// fromXML throw.
		XStream.setupDefaultSecurity(x);
		x.allowTypesByWildcard(new String[] { "welrira.**" });
		
		x.processAnnotations(DeviceList.class);
		x.processAnnotations(Device.class);
		try (FileInputStream in = new FileInputStream(pathToLoad+"/"+xmlFileName))
		{
			// Fills the existing object, so the Hashtable made by the no-argument constructor is
			// still there afterwards.
			x.fromXML(in, deviceList);
		}
		catch (Exception e)
		{
			// Any failure, including a missing file, is only printed. The result then comes from
			// whatever the list holds, often an empty Hashtable.
			e.printStackTrace();
		}
		
		//DeviceList neu einlesen
		deviceList.loadHashtable();
		
		return deviceList.getHashtable();
	}
	
	
	public DeviceList(Hashtable hashtable)
	{
		this.devicesHash = hashtable;
		
		//DeviceList neu einlesen
		this.loadArrayList();
	}
	
	
	public Hashtable getHashtable()
	{
		return this.devicesHash;
	}
	
	
	private void loadArrayList()
	{
		Collection col = devicesHash.values();
		
		Iterator iter = col.iterator();
		
		while (iter.hasNext())
		{
			this.devices.add(Device.getXMLProfile((TextTriple)iter.next()));
		}
		
	}
	
	
    private void loadHashtable(){
		
		// Keyed by path. If two entries share a path, the later one in the file replaces the
		// earlier.
		devicesHash.clear();
		for(int i = 0; i<devices.size();i++){
			TextTriple device = ((Device)devices.get(i)).getDevice();
			devicesHash.put(device.getPath(), device);
		}
		
	}
	
}
