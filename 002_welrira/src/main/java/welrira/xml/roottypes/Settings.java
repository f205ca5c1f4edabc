package welrira.xml.roottypes;

import com.thoughtworks.xstream.XStream;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

/**
 * Loads and Saves a welrira.xml.elementtypes.Settings object to and from an XML file<br>
 */
public class Settings {
	
	/**
	 * Save the given Settings with the given filename under the given path
	 * @param settings
	 * @param pathToSave
	 * @param xmlFileName
	 */
	public static void saveSettings(welrira.xml.elementtypes.Settings settings,String pathToSave,String xmlFileName){
		
		XStream x = new XStream();
		x.processAnnotations(welrira.xml.elementtypes.Settings.class);
		String xml = x.toXML(settings);
		
		try
		{
			FileWriter writer = new FileWriter(pathToSave+"/"+xmlFileName, StandardCharsets.UTF_8);
			PrintWriter printWriter = new PrintWriter(writer);
			
			printWriter.println("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			// Namespace attributes are added only where the exact text <Settings> occurs. Line
			// breaks are turned into CRLF first.
			printWriter.print(xml.replaceAll("\n", "\r\n").replaceAll("<Settings>", "<Settings xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"));
			
			printWriter.close();
			writer.close();
			
		}
		catch (IOException e)
		{
			// Write errors are only printed; the caller is not told that saving failed.
			e.printStackTrace();
		}
		
	}		

	/**
	 * Load Settings with the given fileName from the given path
	 * @param pathToLoad
	 * @param xmlFileName
	 * @return the loaded Settings, or empty Settings if reading failed
	 */
	public static welrira.xml.elementtypes.Settings loadSettings(String pathToLoad,String xmlFileName){
		
		// Serves as the result when the file cannot be read, so callers always get a non-null
		// object.
		welrira.xml.elementtypes.Settings settings = new welrira.xml.elementtypes.Settings();
		XStream x = new XStream();
		XStream.setupDefaultSecurity(x);
		// Only types under the welrira package may be created from the file.
		x.allowTypesByWildcard(new String[] { "welrira.**" });
		
		x.processAnnotations(welrira.xml.elementtypes.Settings.class);
		try (FileInputStream in = new FileInputStream(pathToLoad+"/"+xmlFileName))
		{
			x.fromXML(in, settings);
		}
		catch (Exception e)
		{
			// Parse, security and file errors are all only printed here.
			e.printStackTrace();
		}
		
		return settings;
	}

	
}
