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

import welrira.media2.MediaInfo;
import welrira.xml.elementtypes.Profile;

/**
 * Loads and Saves a ProfileList in the form of a Hashtable of MediaInfo (keyed by title) and a File into an XmlList<br>
 */
@XStreamAlias("ProfileList")
public class ProfileList {
	
	/**
	 * Elements are written straight under the root tag with no wrapping list element, one Profile
	 * entry per profile.
	 */
	@XStreamImplicit
	private ArrayList profiles = new ArrayList();
	
	/**
	 * Not written to XML; after a load it is rebuilt from the list by loadHashtable.
	 */
	@XStreamOmitField
	private Hashtable profilesHash;
	
	public ProfileList()
	{
		this.profilesHash = new Hashtable();
	}
	
	
	/**
	 * Save the given Hashtable with the given filename under the given path
	 * @param profiles
	 * @param pathToSave
	 * @param xmlFileName
	 */
	public static void saveProfileList(Hashtable profiles,String pathToSave,String xmlFileName){
		
		// The given Hashtable is used as is, not copied. Profiles are written in Hashtable
		// iteration order, not insertion order.
		ProfileList profileList = new ProfileList(profiles);
		
		XStream x = new XStream();
		x.processAnnotations(ProfileList.class);
		x.processAnnotations(Profile.class);
		String xml = x.toXML(profileList);
		
		try
		{
			FileWriter writer = new FileWriter(pathToSave+"/"+xmlFileName, StandardCharsets.UTF_8);
			PrintWriter printWriter = new PrintWriter(writer);
			
			printWriter.println("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			// Line breaks become CRLF. The namespace attributes are added only where the exact
			// text <ProfileList> occurs.
			printWriter.print(xml.replaceAll("\n", "\r\n").replaceAll("<ProfileList>", "<ProfileList xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"));
			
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
	 * Load a Hashtable of MediaInfo with the given fileName from the given path
	 * @param pathToLoad
	 * @param xmlFileName
	 * @return a Hashtable of MediaInfo keyed by title
	 */
	public static Hashtable loadProfileList(String pathToLoad,String xmlFileName){
		
		ProfileList profileList = new ProfileList();
		XStream x = new XStream();
		// Only types under the welrira package may be created from the file; anything else makes
		// fromXML throw.
		XStream.setupDefaultSecurity(x);
		x.allowTypesByWildcard(new String[] { "welrira.**" });
		
		x.processAnnotations(ProfileList.class);
		x.processAnnotations(Profile.class);
		try (FileInputStream in = new FileInputStream(pathToLoad+"/"+xmlFileName))
		{
			x.fromXML(in, profileList);
		}
		catch (Exception e)
		{
			// Any failure, including a missing file, is only printed. The returned Hashtable then
			// reflects whatever the list holds, often nothing.
			e.printStackTrace();
		}
		
		//ProfileList neu einlesen
		profileList.loadHashtable();
		
		return profileList.getHashtable();
	}
	
	
	public ProfileList(Hashtable hashtable)
	{
		this.profilesHash = hashtable;
		
		//ProfileList neu einlesen
		this.loadArrayList();
	}
	
	
	public Hashtable getHashtable()
	{
		return this.profilesHash;
	}
	
	
	private void loadArrayList()
	{
		Collection col = profilesHash.values();
		
		Iterator iter = col.iterator();
		
		while (iter.hasNext())
		{
			this.profiles.add(Profile.getXMLProfile((MediaInfo)iter.next()));
		}
	}
	
	
    private void loadHashtable(){
		
		// Keyed by title. Profiles that share a title collapse to the last one read.
		profilesHash.clear();
		for(int i = 0; i<profiles.size();i++){
			MediaInfo profile = ((Profile)profiles.get(i)).getProfile();
			profilesHash.put(profile.getTitle(), profile);
		}
		
	}
	
}
