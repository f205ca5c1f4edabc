/*
 * Coordinates device profiles, program settings and a queue of conversion jobs for the view held
 * in `controller`. `start()` must run first. It registers every device id that has a profile XML
 * in the program folder and builds a codec catalog for it. It then loads the device list and
 * settings, and shows the stored device and profile. Jobs either start at once as the single
 * active `PlaybackSession` or wait in `queue`, and `startConverter` pulls the next one. Option and
 * codec queries go to the selected device's `CodecCatalog`, and profile edits update both the
 * in-memory map and that device's profile file.
 */
package welrira.control;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import welrira.encode.ProfileFactory;
import welrira.media2.CodecCatalog;
import welrira.media2.ConvertJob;
import welrira.media2.FileUtils;
import welrira.media2.ItemQueue;
import welrira.media2.MediaInfo;
import welrira.media2.PlaybackSession;
import welrira.settings.Config;
import welrira.settings.TextTriple;
import welrira.tool.ToolDescriptor;
import welrira.tool.ToolSession;
import welrira.util.ListHolder;
import welrira.xml.roottypes.DeviceList;
import welrira.xml.roottypes.ProfileList;
import welrira.xml.roottypes.Settings;

/**
 * Every view update goes through `controller`. Most other methods read `devices` or `settings`, so
 * they rely on `start()` having loaded them.
 */
public final class AppController {
	
	private ConversionController controller;
	private Config settings;
	/**
	 * Maps "deviceId|title" to a `MediaInfo`, merged from every device's profile file. For
	 * example, device "d1" with title "High" is stored under "d1|High".
	 */
	private Hashtable profiles;
	/**
	 * Holds the `TextTriple` values read from Device.xml. `getName` is the device's display name,
	 * `getPath` its id and `getLabel` its chosen profile; an empty path or label means none has
	 * been set yet.
	 */
	private Hashtable devices;
	/**
	 * Maps a device id to its `CodecCatalog`. It only holds ids that have a program-folder profile
	 * file and a non-null catalog.
	 */
	private Hashtable mediaInfos;
	private ItemQueue queue;
	/**
	 * Holds the single running session, with null meaning nothing is converting. The enqueue
	 * methods use this to decide between starting a job now and queueing it.
	 */
	private PlaybackSession converter;
	private ToolSession mediaInfoReader;
	
	/**
	 * Holds the name of the selected device triple. It stays "" until `start()` reads the first
	 * device.
	 */
	private String deviceName;
	
	public AppController(ConversionController controller) {
		this.controller = controller;
		profiles = new Hashtable();
		mediaInfos = new Hashtable();
		queue = new ItemQueue();
		new ListHolder();
		deviceName = "";
	}	

	/**
	 * The order of steps matters here. Devices must be loaded before the first-run check and the
	 * final lookup, folders must be created before profiles are loaded, and settings must be
	 * loaded before `showProfile` receives them.
	 */
	public final void start() {
		String[] str = DeviceCatalog.getDeviceIds();
		for (int i = 0; i < str.length; i++) {		
			// A device counts only when its profile file exists under the program folder. A
			// per-user copy alone is not enough.
			if (FileUtils.exists(System.getProperty("user.dir") + "/Profiles/" + str[i] + ".xml")) {
				controller.addDevice(DeviceCatalog.nameForId(str[i]));
				CodecCatalog mediaInfo;
				if ((mediaInfo = DeviceCatalog.createConverter(str[i])) != null) {
					mediaInfos.put(str[i],mediaInfo);
				}
			}
		}
		
		devices = DeviceList.loadDeviceList(findDataFolder("Settings/Device.xml"),"Settings/Device.xml");
		if (devices == null) {
			System.out.println("installedDevices is null");
		}
		
		if (devices != null) {
			// Takes the first value in the Hashtable's iteration order, which follows hashing
			// rather than file order. An empty path marks a first run, which creates the default
			// folders and then opens the first-run view.
			TextTriple triple = (TextTriple)(devices.values()).iterator().next();
			deviceName = triple.getName();
			if (triple.getPath().equals("")) {
				createDefaultFolders();
				controller.showFirstRun();
			}
		}
		
		// Runs after `createDefaultFolders`, so on Windows the profile files just copied into the
		// per-user folder are the ones `findDataFolder` picks.
		loadProfiles();
		
		settings = Settings.loadSettings(findDataFolder("Settings/Program.xml"),"Settings/Program.xml").getSettings();
		// `getDownloadFolder` reads this same field, so an empty value means the folder defaults
		// were never written. They are built under the home folder, with "/My Documents" added on
		// Windows, and saved at once.
		if (settings.getMedia().getOutput().getVideoCodec().equals("")) {
			String path;
			if (System.getProperty("os.name").startsWith("Windows")) {
				path = System.getProperty("user.home") + "/My Documents";
			}
			else {
				path = System.getProperty("user.home");
			}
			settings.getMedia().getTitle().setTitle(path + "/Acme Media/Downloads");
			settings.getMedia().getOutput().setVideoCodec(path + "/Acme Media/Videos");
			saveSettings();
		}
		// If the device has no id stored, its name is used instead. If it has no profile,
		// "VideoWizard" is used.
		TextTriple triple = (TextTriple)(devices.values()).iterator().next();
		String name = triple.getPath();
		String profile = triple.getLabel();
		if (name.equals("")) name = triple.getName();
		if (profile.equals("")) profile = "VideoWizard";
		controller.showProfile(name,profile,settings);
	    controller.resetView();
	}

	/**
	 * Each device file is read from the per-user folder when a copy exists there, otherwise from
	 * the program folder. Each entry is stored under "deviceId|title".
	 */
	private void loadProfiles() {
		String[] str = DeviceCatalog.getDeviceIds();
		for (int i = 0;i < str.length;i++) {
			Hashtable hashtable;
			if (FileUtils.exists(System.getProperty("user.dir") + "/Profiles/" + str[i] + ".xml")) {
				if ((hashtable = ProfileList.loadProfileList(findDataFolder("Profiles/" + str[i] + ".xml"),"Profiles/" + str[i] + ".xml")) != null) {
					Iterator iterator = hashtable.values().iterator();
					while (iterator.hasNext()) {
						MediaInfo enc = (MediaInfo)iterator.next();
						profiles.put(str[i] + "|" + enc.getTitle(),enc);
					}
				}
			}
		}
	}
	
	/**
	 * Creates the documents folders everywhere. On Windows it also builds the per-user application
	 * data tree and seeds it with copies of the settings and profile files, without overwriting
	 * copies that already exist.
	 */
	private void createDefaultFolders() {
		String documents = System.getProperty("user.home");
		String appData = System.getProperty("user.dir");
		if (System.getProperty("os.name").startsWith("Windows")) {
			documents += "/My Documents";
			appData = System.getProperty("user.home") + "/Application Data";
		}
		
		// Parents are listed before their children. `mkdir` creates only one level, so a child
		// listed first would not be created.
		String[] str = new String[] {
			documents + "/Acme Media",
			documents + "/Acme Media/Downloads",
			documents + "/Acme Media/Videos",
		};
		if (System.getProperty("os.name").startsWith("Windows")) {
			str = new String[] {
					documents + "/Acme Media",
					documents + "/Acme Media/Downloads",
					documents + "/Acme Media/Videos",
					appData + "/Acme Media",
					appData + "/Acme Media/VideoConverterApp",
					appData + "/Acme Media/VideoConverterApp/Profiles",
					appData + "/Acme Media/VideoConverterApp/Settings"
			};
		}
		
		// The boolean result of `mkdir` is not checked, so a folder that cannot be created is
		// passed over silently.
		for (int i = 0;i < str.length;i++) {
			if (!FileUtils.exists(str[i])) {
				File file = new File(str[i]);
				file.mkdir();
			}
		}
		
		// On other systems nothing is copied, and settings and profiles keep being read from the
		// program folder.
		if (!System.getProperty("os.name").startsWith("Windows")) {
			return;
		}
		String settingsFile;
		// Both copies share one try block. If copying Program.xml throws, Device.xml is not
		// attempted.
		try {
			if (!FileUtils.exists(settingsFile = appData + "/Acme Media/VideoConverterApp/Settings/Program.xml")) {
				FileUtils.copy(System.getProperty("user.dir") + "/Settings/Program.xml",settingsFile);
			}
			if (!FileUtils.exists(settingsFile = appData + "/Acme Media/VideoConverterApp/Settings/Device.xml")) {
				FileUtils.copy(System.getProperty("user.dir") + "/Settings/Device.xml",settingsFile);
			}
		}
		catch (Exception exception) {
		}
		
		String[] profileFiles = FileUtils.listFiles(System.getProperty("user.dir") + "/Profiles/");
		for (int i = 0;i < profileFiles.length;i++) {
			String profileFile = profileFiles[i];
			// Keeps only the text after the last '/'. A path with no '/' gives `lastIndexOf` -1
			// and `substring(0)`, so the whole name is kept.
			String file = appData + "/Acme Media/VideoConverterApp/Profiles/" + profileFile.substring(profileFile.lastIndexOf('/') + 1);
			System.out.println("file: " + profileFile);
			System.out.println("destFile: " + file);
			// Each profile copy has its own try block, so one failed copy is printed and the loop
			// goes on.
			try {
				if (!FileUtils.exists(file)) {
					FileUtils.copy(profileFile,file);
				}
			}
			catch (Exception exception) {
				System.out.println(exception.getMessage());
			}
		}
	}
	
	// Uses the per-user data folder when the file exists there, otherwise the program folder.
	private String findDataFolder(String path) {
		// On Windows the folder ends in '/', so it joins directly with the relative path both here
		// and at the callers.
		String folder = "Application Data";
		if (System.getProperty("os.name").startsWith("Windows")) {
			folder = System.getProperty("user.home") + "/Application Data/Acme Media/VideoConverterApp/";
		}
		if (FileUtils.exists(folder + path)) {
			return folder;
		}
		return System.getProperty("user.dir");
	}
	
	/**
	 * Takes the head job and removes it from both the queue and the view's first row before
	 * starting it. When the queue is empty it clears `converter`, which lets `isIdle` report true.
	 */
	public final void startConverter() {
		if (queue.isEmpty()) {
			converter = null;
			return;
		}
		ConvertJob job = queue.getItem(0);
		queue.removeItem(0);
		controller.removeFirstQueueItem();
		converter = new PlaybackSession(controller,this,job);
	}

	public final boolean isIdle() {
		if (queue.isEmpty() && converter == null) {
			return true;
		}
		return false;
	}
	
	public final PlaybackSession getConverter() {
		return converter;
	}
	
	public final ToolSession getMediaInfoReader() {
		return mediaInfoReader;
	}
	
	/**
	 * Requires an active session, since it dereferences `converter` directly.
	 */
	public final void stopConverter() {
		converter.markDone();
	}
	
	/**
	 * These take queue positions and change only `queue`, with no call to `controller`.
	 */
	public final void removeFromQueue(int removeAtIndex) {
		queue.removeItem(removeAtIndex);
	}
	
	public final void moveQueueItemUp(int moveItemUp) {
		queue.moveUp(moveItemUp);
	}
	
	public final void moveQueueItemDown(int moveItemDown) {
		queue.moveDown(moveItemDown);
	}
	
	/**
	 * Starts a "MediaInfo" tool session on the file and replaces any earlier reader reference.
	 */
	public final void startMediaInfo(String videoFile) {
		mediaInfoReader = new ToolSession(controller,this,new ToolDescriptor("MediaInfo",videoFile));
	}

	/**
	 * This and the lookups below it forward to the device's catalog. A device without a catalog
	 * yields "" or false.
	 */
	public final String getNumber(String device, String optionName, double videoDuration) {
		CodecCatalog mediaInfo;
		if ((mediaInfo = (CodecCatalog)mediaInfos.get(device)) != null) {
			return mediaInfo.formatValue(optionName, videoDuration);
		}
		return "";
	}

	public final String getText(String device, String optionName) {
		CodecCatalog mediaInfo;
		if ((mediaInfo = (CodecCatalog)mediaInfos.get(device)) != null) {
			return mediaInfo.resolveValue(optionName);
		}
		return "";
	}

	public final String getTextAt(String device, String string1, String string2) {
		CodecCatalog mediaInfo;
		if ((mediaInfo = (CodecCatalog)mediaInfos.get(device)) != null) {
			return mediaInfo.getLabel(string1);
		}
		return "";
	}

	public final boolean hasFlag(String device, String bitrateValue) {
		CodecCatalog mediaInfo;
		if ((mediaInfo = (CodecCatalog)mediaInfos.get(device)) != null) {
			return mediaInfo.isValid(bitrateValue);
		}
		return false;
	}

	/**
	 * When the device has no catalog this returns "", not `defaultText`.
	 */
	public final String getTextWithDefault(String device, String optionName, String defaultText) {
		CodecCatalog mediaInfo;
		if ((mediaInfo = (CodecCatalog)mediaInfos.get(device)) != null) {
			return mediaInfo.resolveOption(optionName, defaultText);
		}
		return "";
	}

	public final String getNumberByIndex(String device, String string1, String s, double d) {
		CodecCatalog mediaInfo;
		if ((mediaInfo = (CodecCatalog)mediaInfos.get(device)) != null) {
			return mediaInfo.resolveOptionScaled(string1, s, d);
		}
		return "";
	}

	public final String getNumberWithDefault(String device, String string1, String s, double d) {
		CodecCatalog mediaInfo;
		if ((mediaInfo = (CodecCatalog)mediaInfos.get(device)) != null) {
			return mediaInfo.formatOption(string1, s, d);
		}
		return "";
	}

	public final String getTextFromStream(String device, String string1, String string2) {
		CodecCatalog mediaInfo;
		if ((mediaInfo = (CodecCatalog)mediaInfos.get(device)) != null) {
			return mediaInfo.getOptionLabel(string1, string2);
		}
		return "";
	}

	public final boolean hasFlagInStream(String device, String streamType) {
		CodecCatalog mediaInfo;
		if ((mediaInfo = (CodecCatalog)mediaInfos.get(device)) != null) {
			return mediaInfo.isSupported(streamType);
		}
		return false;
	}

	public final String getStreamTextAt(String device, String optionLabel, String s, String s2) {
		CodecCatalog mediaInfo;
		if ((mediaInfo = (CodecCatalog)mediaInfos.get(device)) != null) {
			return mediaInfo.buildArgs(optionLabel,s,s2);
		}
		return "";
	}

	public final String getStreamNumberAt(String device, String optionLabel, String s, String s2, double d) {
		CodecCatalog mediaInfo;
		if ((mediaInfo = (CodecCatalog)mediaInfos.get(device)) != null) {
			return mediaInfo.buildArgsScaled(optionLabel,s,s2,d);
		}
		return "";
	}

	public final String getNumberOf(String device, String streamTypes, double d) {
		CodecCatalog mediaInfo;
		if ((mediaInfo = (CodecCatalog)mediaInfos.get(device)) != null) {
			return mediaInfo.formatScaled(streamTypes,d);
		}
		return "";
	}
	
	/**
	 * When idle, the file starts at once and gets no queue row in the view. Otherwise it is queued
	 * and shown. Either way it uses the current device id and profile.
	 */
	public final void enqueue(String path) {
		if (converter == null) {
			converter = new PlaybackSession(controller,this,new ConvertJob(path,getDeviceId(),getDeviceProfile()));
		}
		else {
			controller.addQueueItem(queue.addJob(path,getDeviceId(),getDeviceProfile()));
		}
	}
	
	/**
	 * When idle, `path[0]` starts directly and `start` becomes 1 so it is not queued too. For
	 * example, three paths while idle run `path[0]` and queue `path[1]` and `path[2]`. This needs
	 * at least one path when idle.
	 */
	public final void enqueueAll(String[] path) {
		int start = 0;
		
		if (converter == null) {
			converter = new PlaybackSession(controller,this,new ConvertJob(path[0],getDeviceId(),getDeviceProfile()));
			start = 1;
		}
		
		for (int i = start;i < path.length;i++) {
			controller.addQueueItem(queue.addJob(path[i],getDeviceId(),getDeviceProfile()));
		}
	}
	
	public final void enqueueWithOptions(String filePath, String deviceFolder, String option, String extra, String s) {
		if (converter == null) {
			converter = new PlaybackSession(controller,this,new ConvertJob(filePath,deviceFolder,option,extra,s));
		}
		else {
			controller.addQueueItem(queue.addJob(filePath,deviceFolder,option,extra,s));
		}
	}
	
	/**
	 * Always queues and never starts a session. `ensureConverter` can start the head job
	 * afterwards.
	 */
	public final void appendJob(String mediaFile, String mediaType, String outputFolder, String deviceName, String deviceFolder) {
		ConvertJob job = queue.addJob(mediaFile,mediaType,outputFolder,deviceName,deviceFolder);
		controller.addQueueItem(job);
	}
	
	public final void ensureConverter() {
		if (converter == null) {
			startConverter();
		}
	}
	
	/**
	 * Sorting the keys lists each device's profiles by title. Matching on "device|" keeps device
	 * "a" from picking up keys such as "ab|High".
	 */
	public final void listProfiles(String device, int list) {
		Enumeration enumeration = profiles.keys();
		String[] str = new String[profiles.size()];
		int i = 0;
		while (enumeration.hasMoreElements()) {
			str[i++] = (String)enumeration.nextElement();
		}
		Arrays.sort(str);
		for (i = 0;i < str.length;i ++) {
			if (str[i].startsWith(device + "|")) {
				MediaInfo encoder = (MediaInfo)profiles.get(str[i]);
				String title = encoder.getTitle();
				controller.addProfileToList(title,list);
			}
		}
	}

	public final void loadEncoders() {
		String[] str = ProfileFactory.getProfileNames();
		controller.addEncoders(str);
	}
	
	public final void loadVideoCodecs(String device) {
		CodecCatalog mediaInfo;
		if ((mediaInfo = (CodecCatalog)mediaInfos.get(device)) != null) {
			controller.addVideoCodecs(mediaInfo.getEntryNames());
		}
	}

	public final void loadAudioCodecs(String device) {
		CodecCatalog mediaInfo;
		if ((mediaInfo = (CodecCatalog)mediaInfos.get(device)) != null) {
			controller.addAudioCodecs(mediaInfo.getCodecs());
		}
	}

	/**
	 * The second check reuses the `mediaInfo` assigned inside the first condition.
	 */
	public final void loadProfilesAndLevels(String device, String bitrateIndex) {
		CodecCatalog mediaInfo;
		if ((mediaInfo = (CodecCatalog)mediaInfos.get(device)) != null) {
			controller.addProfiles(mediaInfo.getProfileNames(bitrateIndex));
		}
		if (mediaInfo != null) {
			controller.addLevels(mediaInfo.getChildNames(bitrateIndex));
		}
	}

	/**
	 * Fills each view list from the catalog result passed to it, in this fixed order. `s` narrows
	 * the last five queries.
	 */
	public final void loadVideoOptions(String device, String label, String s) {
		CodecCatalog mediaInfo;
		if ((mediaInfo = (CodecCatalog)mediaInfos.get(device)) != null) {
			controller.addBitrateModes(mediaInfo.getLevelNames(label));
		}
		if (mediaInfo != null) {
			controller.addAspectRatios(mediaInfo.getBitrateOptions(label));
		}
		if (mediaInfo != null) {
			controller.addBitrates(mediaInfo.getProfilesOf(label,s));
		}
		if (mediaInfo != null) {
			controller.addWidths(mediaInfo.getLevelsOf(label,s));
		}
		if (mediaInfo != null) {
			controller.addHeights(mediaInfo.getBitratesOf(label,s));
		}
		if (mediaInfo != null) {
			controller.addFramerates(mediaInfo.getResolutionsOf(label,s));
		}
		if (mediaInfo != null) {
			controller.addMaxResolutions(mediaInfo.getFrameRatesOf(label,s));
		}
	}

	public final void loadAudioOptions(String device, String label) {
		CodecCatalog mediaInfo;
		if ((mediaInfo = (CodecCatalog)mediaInfos.get(device)) != null) {
			controller.addAudioModes(mediaInfo.getResolutions(label));
		}
		if (mediaInfo != null) {
			controller.addAudioBitrates(mediaInfo.getFrameRates(label));
		}
		if (mediaInfo != null) {
			controller.addChannelOptions(mediaInfo.getAudioOptions(label));
		}
		if (mediaInfo != null) {
			controller.addSampleRates(mediaInfo.getExtraOptions(label));
		}
	}
	
	/**
	 * Updates the first triple whose name matches, in place. If none matches, it adds a new triple
	 * keyed by `deviceId`. The whole table is then written back, and nothing happens when no
	 * device list was loaded.
	 */
	public final void saveDevice(String name, String deviceId, String profile) {
		if (devices != null) {
			Collection collection = devices.values();
			boolean found = false;
			Iterator iterator = collection.iterator();
			while (iterator.hasNext()) {
				TextTriple triple = (TextTriple)iterator.next();
				if (triple.getName().equals(name)) {
					found = true;
					triple.setPath(deviceId);
					triple.setLabel(profile);
					break;
				}
			}
			if (!found) {
				TextTriple triple = new TextTriple(name,deviceId,profile);
				devices.put(triple.getPath(),triple);
			}
			DeviceList.saveDeviceList(devices,findDataFolder("Settings/Device.xml"),"Settings/Device.xml");
		}
	}
	
	public final String getDeviceName() {
		return deviceName;
	}

	public final Config getSettings() {
		return settings;
	}
	
	public final void saveSettings() {
		Settings.saveSettings(new welrira.xml.elementtypes.Settings(settings),findDataFolder("Settings/Program.xml"),"Settings/Program.xml");
	}
	
	public final String getDownloadFolder() {
		return settings.getMedia().getOutput().getVideoCodec();
	}
	
	public final boolean isAddToItunes() {
		return settings.getMedia().getOutput().getEnabled();
	}
	
	/**
	 * Stores the choice for the currently selected device name.
	 */
	public final void saveDefaultDevice(String deviceId, String profile) {
		saveDevice(deviceName, deviceId, profile);
	}
	
	/**
	 * The profile file is reloaded from disk and rewritten on each edit, so the file and the
	 * `profiles` map stay in step.
	 */
	public final void addProfile(String device, MediaInfo encoder) {
		String str = "Profiles/" + device + ".xml";
		profiles.put(device + "|" + encoder.getTitle(),encoder);
		Hashtable hashtable = ProfileList.loadProfileList(findDataFolder(str),str);
		hashtable.put(encoder.getTitle(),encoder);
		ProfileList.saveProfileList(hashtable,findDataFolder(str),str);
	}
	
	public final void updateProfile(String device, MediaInfo encoder) {
		String str = "Profiles/" + device + ".xml";
		profiles.put(device + "|" + encoder.getTitle(),encoder);
		Hashtable hashtable = ProfileList.loadProfileList(findDataFolder(str),str);
		hashtable.remove(encoder.getTitle());
		hashtable.put(encoder.getTitle(),encoder);
		ProfileList.saveProfileList(hashtable,findDataFolder(str),str);
	}
	
	/**
	 * Removing the old title before adding the new one handles renames. If the title is unchanged,
	 * the put adds it straight back.
	 */
	public final void replaceProfile(String device, String profile, MediaInfo encoder) {
		String s1 = "Profiles/" + device + ".xml";
		profiles.remove(device + "|" + profile);
		profiles.put(device + "|" + encoder.getTitle(),encoder);
		Hashtable hashtable = ProfileList.loadProfileList(findDataFolder(s1),s1);
		hashtable.remove(profile);
		hashtable.put(encoder.getTitle(),encoder);
		ProfileList.saveProfileList(hashtable,findDataFolder(s1),s1);
	}
	
	public final void removeProfile(String device, String profile) {
		String str = "Profiles/" + device + ".xml";
		profiles.remove(device + "|" + profile);
		Hashtable hashtable = ProfileList.loadProfileList(findDataFolder(str),str);
		hashtable.remove(profile);
		ProfileList.saveProfileList(hashtable,findDataFolder(str),str);
	}
	
	/**
	 * Returns null when the device has no profile with that title.
	 */
	public final MediaInfo findJob(String device,String profile) {
		return (MediaInfo)profiles.get(device + "|" + profile);
	}
	
	/**
	 * Prefers each triple's device id and falls back to its name when the id is empty. The result
	 * follows Hashtable iteration order.
	 */
	public final String[] getDeviceNames() {
		Collection collection = devices.values();
		String[] names = new String[devices.size()];
		int c = 0;
		Iterator iterator = collection.iterator();
		while (iterator.hasNext()) {
			TextTriple triple = (TextTriple)iterator.next();
			if (triple.getPath().equals("")) {
				names[c++] = triple.getName();
			}
			else {
				names[c++] = triple.getPath();
			}
		}
		return names;
	}
	
	/**
	 * The argument is compared with device ids, the form `getDeviceNames` returns. With no match,
	 * the selection stays unchanged.
	 */
	public final void selectDevice(String deviceName) {
		Iterator iterator = devices.values().iterator();
		while (iterator.hasNext()) {
			TextTriple triple = (TextTriple)iterator.next();
			if (triple.getPath().equals(deviceName)) {
				this.deviceName = triple.getName();
				break;
			}
		}
	}
	
	/**
	 * Returns the id of the first triple with the selected name and a non-empty id. If none is
	 * found, it returns the name itself.
	 */
	private String getDeviceId() {
		Collection collection = devices.values();
		String path = this.deviceName;
		Iterator iterator = collection.iterator();
		while (iterator.hasNext()) {
			TextTriple triple = (TextTriple)iterator.next();
			if (triple.getName().equals(deviceName) && !triple.getPath().equals("")) {
				path = triple.getPath();
				break;
			}
		}
		return path;
	}
	
	/**
	 * Returns the stored profile of the selected device, or "VideoWizard" when none is stored.
	 */
	public final String getDeviceProfile() {
		Collection collection = devices.values();
		String path = "VideoWizard";
		Iterator iterator = collection.iterator();
		while (iterator.hasNext()) {
			TextTriple triple = (TextTriple)iterator.next();
			if (triple.getName().equals(this.deviceName) && !triple.getLabel().equals("")) {
				path = triple.getLabel();
				break;
			}
		}
		return path;
	}
		
}
