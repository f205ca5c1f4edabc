/*
 * Connects the main window, the profile dialog and an AppController queue. Most UI commands turn a
 * device display name into an id through DeviceCatalog and forward the result to the queue, and
 * callbacks from the queue go on to MainWindow or ProfileDialog. Profile editing turns the form's
 * text fields into a MediaInfo, changing "Original" and "Auto" into 0 plus flags. The job getters
 * turn those stored numbers back into the form's text. Settings move both ways through the Config
 * returned by queue.getSettings(): saveSettings writes form values into it and showProfile copies
 * them back into the view.
 */
package welrira.control;

import welrira.MainWindow;
import welrira.ProfileDialog;
import welrira.settings.Config;
import welrira.media2.ConvertJob;
import welrira.media2.MediaInfo;

public final class ConversionController {
	/**
	 * Assigned only in the constructor and never replaced, so every forwarding method can use it
	 * without a null check.
	 */
	private AppController queue;
	/**
	 * Window passed to the constructor; every view callback, saveDevice and showProfile write to
	 * it.
	 */
	private MainWindow view;
	/**
	 * Null until setProfileEditor is called, yet every add method that fills a dialog option list
	 * dereferences it, so registration must come first.
	 */
	private ProfileDialog profileDialog;
	
	/**
	 * Stores the window first and then creates the AppController, handing it this controller; the
	 * queue therefore exists as soon as construction finishes, and getQueue never returns null.
	 */
	public ConversionController(MainWindow window) {
		view = window;
		queue = new AppController(this);
	}
    public final void resetQueue()
    {
        queue.start();
    }
    
	public final AppController getQueue() {
		return queue;
	}	
	public final void setProfileEditor(ProfileDialog dialog) {
		profileDialog = dialog;
	}	
	/**
	 * The three refresh methods differ only in the list code passed to listProfiles: 0 here, 1 in
	 * refreshProfiles and 2 in refreshDefaultProfiles, the same codes addProfileToList uses to
	 * choose the power, normal or default list.
	 */
	public final void refreshPowerProfiles(String device) {
		String deviceId = DeviceCatalog.idForName(device);                    			// Get Device ID
        queue.listProfiles(deviceId, 0);
	}
	public final void refreshProfiles(String device) {
		String deviceId = DeviceCatalog.idForName(device);                    			// Get Device ID
        queue.listProfiles(deviceId, 1);
	}
	public final void refreshDefaultProfiles(String device) {
		String deviceId = DeviceCatalog.idForName(device);                                   // Get Device ID
		queue.listProfiles(deviceId, 2);
	}
	/**
	 * Records the device and profile through the queue, then turns the id back into a display name
	 * so that the same device and profile are selected in the default, profile and power selectors
	 * before the start page loads.
	 */
	public final void saveDevice(String name, String deviceId, String profile) {
		queue.saveDevice(name, deviceId, profile);
		// The caller supplies an id, not a name, so this is the reverse lookup of the idForName
		// calls used everywhere else.
		String deviceName = DeviceCatalog.nameForId(deviceId);
		view.selectDefaultDevice(deviceName);
		view.selectDefaultProfile(profile);
		view.selectProfileDevice(deviceName);
		view.selectProfile(profile);
		view.selectPowerDevice(deviceName);
		view.selectPowerProfile(profile);
		view.loadStartPage();
	}
	public final String[] getDeviceNames()
    {
        return queue.getDeviceNames();
    }
    /**
     * Indexes are passed on with no range check in this class; removeJob, moveJobUp and
     * moveJobDown all behave this way.
     */
    public final void removeJob(int index) {
			queue.removeFromQueue(index);
	}
	public final void moveJobUp(int index) {
		queue.moveQueueItemUp(index);
	}
	public final void moveJobDown(int index)
    {
        queue.moveQueueItemDown(index);
    }
    public final void startQueue()
    {
        queue.ensureConverter();
    }
    
    /* Job Entry Commands */
    
	public final void inspectFile(String file)
    {
        // The file path reaches the queue unchanged; unlike the device commands, no id lookup is
        // involved.
        queue.startMediaInfo(file);
    }
    /**
     * Each wizard lookup maps the display name to an id and returns the queue's string unchanged.
     * The firmware double, for example 2.1, is passed through as given.
     */
    public final String wizardVideoCodec(String device, String format, double firmware) {
    	String deviceId = DeviceCatalog.idForName(device);
    	return(queue.getNumber(deviceId, format, firmware));
	}
    /* Job Access Commands */
    
    public final String wizardVideoTag(String device, String format)
    {
		String deviceId = DeviceCatalog.idForName(device);                                     // Get Device ID
		return(queue.getText(deviceId, format));
	}
	public final String wizardResolution(String device, String format, String size)
	{
		String deviceId = DeviceCatalog.idForName(device);                                     // Get Device ID
		return(queue.getTextAt(deviceId, format, size));
	}	
	/**
	 * The two boolean wizard lookups return the queue's answer directly, with no conversion to
	 * text.
	 */
	public final boolean wizardLetterbox(String device, String format)
    {
        String deviceId = DeviceCatalog.idForName(device);
        return(queue.hasFlag(deviceId, format));
    }
    public final String wizardAspectRatio(String device, String format, String size)
    {
        String deviceId = DeviceCatalog.idForName(device);
        return(queue.getTextWithDefault(deviceId, format, size));
    }
    public final boolean wizardAutoAspect(String device, String size)
    {
        String deviceId = DeviceCatalog.idForName(device);                // Get Device ID                           
        return(queue.hasFlagInStream(deviceId, size));
    }	
    public final String wizardExtraOptions(String device, String extra, String format, String size) {
        String deviceId = DeviceCatalog.idForName(device);                                   // Get Device ID
        return(queue.getStreamTextAt(deviceId, extra, format, size));
	}
	public final String wizardVideoBitrate(String device, String quality, String format, String size, double firmware)
	{
	    String deviceId = DeviceCatalog.idForName(device);                                   // Get Device ID
	    return(queue.getStreamNumberAt(deviceId, quality, format, size, firmware));
	}
	public final String wizardWidth(String device, String format, String size, double firmware) {
		String deviceId = DeviceCatalog.idForName(device);                                   // Get Device ID
		return(queue.getNumberByIndex(deviceId, format, size, firmware));
	} 
	public final String wizardHeight(String device, String format, String size, double firmware) {
		String deviceId = DeviceCatalog.idForName(device);                                   // Get Device ID
		return(queue.getNumberWithDefault(deviceId, format, size, firmware));
	}
	public final String wizardAudioQuality(String device, String quality, double firmware)
    {
        String deviceId = DeviceCatalog.idForName(device);                                   // Get Device ID
        return(queue.getNumberOf(deviceId, quality, firmware));
    }	
	public final String wizardPadding(String device, String format, String size) {
		String deviceId = DeviceCatalog.idForName(device);                                   // Get Device ID
		return(queue.getTextFromStream(deviceId, format, size));
	}
	/**
	 * convertFile takes a single path and convertFiles a whole array, each forwarded to its own
	 * queue method.
	 */
	public final void convertFile(String file) {
        queue.enqueue(file);
	}
	public final void convertFiles(String[] files) {
        queue.enqueueAll(files);
	}	
	/**
	 * Each add method copies its array into the profile dialog in index order, one call per
	 * element. An empty array adds nothing, and a null array or an unset profileDialog throws
	 * NullPointerException.
	 */
	public final void addEncoders(String[] items) {
		for (int inx = 0; inx < items.length; inx++) {
			String item = items[inx];
			profileDialog.addEncoder(item);
		}
	}
	public final void addVideoCodecs(String[] items ) {
		for (int inx = 0; inx < items.length; inx++) {
			String item = items[inx];
			profileDialog.addVideoCodec(item);
		}
	}	
	public final void addProfiles( String[] items ) {
		for (int inx = 0; inx < items.length; inx++) {
			String item = items[inx];
			profileDialog.addProfile(item);
		}
	}
	public final void addLevels( String[] items ) {
		for (int inx = 0; inx < items.length; inx++) {
			String item = items[inx];
			profileDialog.addLevel(item);
		}
	}
	public final void addBitrateModes( String[] items ) {
		for (int inx = 0; inx < items.length; inx++) {
			String item = items[inx];
			profileDialog.addBitrateMode(item);
		}
	}
	public final void addBitrates( String[] items ) {
		for (int inx = 0; inx < items.length; inx++) {
			String item = items[inx];
			profileDialog.addBitrate(item);
		}
	}
	public final void addWidths( String[] items ) {
		for (int inx = 0; inx < items.length; inx++) {
			String item = items[inx];
			profileDialog.addWidth(item);
		}
	}
	public final void addHeights( String[] items ) {
		for (int inx = 0; inx < items.length; inx++) {
			String item = items[inx];
			profileDialog.addHeight(item);
		}
	}
	public final void addAspectRatios( String[] items ) {
		for (int inx = 0; inx < items.length; inx++) {
			String item = items[inx];
			profileDialog.addAspectRatio(item);
		}
	}
	public final void addFramerates( String[] items ) {
		for (int inx = 0; inx < items.length; inx++) {
			String item = items[inx];
			profileDialog.addFramerate(item);
		}
	}
	public final void addMaxResolutions( String[] items ) {
		for (int inx = 0; inx < items.length; inx++) {
			String item = items[inx];
			profileDialog.addMaxResolution(item);
		}
	}
	public final void addAudioCodecs( String[] items ) {
		for (int inx = 0; inx < items.length; inx++) {
			String item = items[inx];
			profileDialog.addAudioCodec(item);
		}
	}
	public final void addAudioModes( String[] items ) {
		for (int inx = 0; inx < items.length; inx++) {
			String item = items[inx];
			profileDialog.addAudioMode(item);
		}
	}
	public final void addAudioBitrates( String[] items ) {
		for (int inx = 0; inx < items.length; inx++) {
			String item = items[inx];
			profileDialog.addAudioBitrate(item);
		}
	}
	/**
	 * The method name is plural but the dialog call is addChannels; each element is still added
	 * one at a time.
	 */
	public final void addChannelOptions( String[] items ) {
		for (int inx = 0; inx < items.length; inx++) {
			String item = items[inx];
			profileDialog.addChannels(item);
		}
	}
	public final void addSampleRates( String[] items ) {
		for (int inx = 0; inx < items.length; inx++) {
			String item = items[inx];
			profileDialog.addSampleRate(item);
		}
	}
	/**
	 * startConversion and addToQueue take the same five values and translate only the device name;
	 * they differ just in which queue method receives them.
	 */
	public final void startConversion( String file, String device, String profile, String title, String outputFolder)
    {
        String deviceId = DeviceCatalog.idForName(device);
        queue.enqueueWithOptions(file, deviceId, profile, title, outputFolder);
    }	
	public final void addToQueue( String file, String device, String profile, String title, String outputFolder)
    {
		String deviceId = DeviceCatalog.idForName(device);
        queue.appendJob(file, deviceId, profile, title, outputFolder);
    }	
	/**
	 * Stopping goes straight to the queue; the status fields are not cleared here, which is what
	 * resetView is for.
	 */
	public final void abortConversion() {
		queue.stopConverter();
	}
	public final void deleteProfile( String deviceName, String profile) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		queue.removeProfile(deviceId, profile);
	}	
	/* Job List Commands */
	
	public final void showNormalStep(String total, String formats, String deviceName, String progress, String duration, String background, String audio) {
		view.showNormalStep(total, formats, deviceName, progress, duration, background, audio);
	}

	
	/**
	 * Builds a new MediaInfo from the profile form's text and adds it under the device id. The
	 * strings are normalized first because every numeric field is parsed with Integer.parseInt or
	 * Double.parseDouble, and those throw NumberFormatException on words such as "Original" or
	 * "Auto". Only the replacements below are made, so every other numeric field must already hold
	 * a number.
	 */
	public final void addProfile(
	    String deviceName,
	    String previousLabel,
	    String jobLabel,
	    String imagePath,
	    String previewRate,
	    String previewSize,
	    String videoCodec,
	    String audioCodec,
	    String videoProfile,
	    String audioProfile,
	    String radioQuality,
	    String audioChannels,
	    String audioRate,
	    String videoWidth,
	    String videoHeight,
	    String dimensionRatio,
	    String maximumRate,
	    String matrixQuality,
	    boolean smallerSize,
	    boolean biggerSize,
	    String marginTop,
	    String marginBottom,
	    String marginLeft,
	    String marginRight,
	    String aspectWidth,
	    String aspectHeight,
	    String displayWidth,
	    String displayHeight,
	    String braCodec,
	    String reframes,
	    String sorenCodec,
	    boolean applyImage,
	    boolean keepMargins,
	    String decimalRatio,
	    boolean upscaleMode,
	    String ratioSelector,
	    boolean interlaced,
	    String slideIndex,
	    String slideCount,
	    String startFrame,
	    String endFrame,
	    boolean deinterlace,
	    String offsetDelay,
	    boolean doublePass,
	    boolean textureSize,
	    String levelAlpha,
	    String levelOmega,
	    String formatCode,
	    String audioMode,
	    String audioGain,
	    String resetRate,
	    String jobGrouping
	) {
		
        // These flags let MediaInfo tell a 0 that came from "Auto" apart from a 0 that came from
        // "Original".
        boolean widthAuto = false;
        boolean rateAuto = false;
        // Stays 0 unless audioMode is exactly "Mono" (1) or "Stereo" (2); any other text,
        // including "Original", keeps 0.
        int channelMode = 0;
		String deviceId = DeviceCatalog.idForName(deviceName);                    // Get Device ID
		
	    if (audioMode.equals("Mono")) {
	    	channelMode = 1;
	    }
	    if (audioMode.equals("Stereo")) {
	    	channelMode = 2;
	    }
	    
	    // "Original" is replaced in width and height independently, but "Auto" is only accepted as
	    // a pair. For example, "Auto" and "Auto" become 0 and 0 with widthAuto true, while "Auto"
	    // with "480" stays as text and its parse throws, so a lone "Auto" must not reach this
	    // point.
	    if (videoWidth.equals("Original")) {
            videoWidth = "0";
        }
	    if (videoHeight.equals("Original")) {
            videoHeight = "0";
        }
	    if (videoWidth.equals("Auto") && videoHeight.equals("Auto")) {
            widthAuto = true;
            videoWidth = "0";
            videoHeight = "0";
        }
	    // maximumRate follows the same pattern on its own: "Original" gives 0 with rateAuto false,
	    // and "Auto" gives 0 with rateAuto true. The "Original" check runs first, so the two cases
	    // cannot overlap.
	    if (maximumRate.equals("Original")) {
            maximumRate = "0";
        }
        if (maximumRate.equals("Auto")) {
        	rateAuto = true;
            maximumRate = "0";
        }
        // audioGain has only the "Original" case; the resulting "0" is later parsed as an int.
        if (audioGain.equals("Original")) {
            audioGain = "0";
        }
	    
		// The argument order must match the MediaInfo constructor exactly. Many neighbouring
		// parameters share a type, so a swap still compiles. channelMode, widthAuto and rateAuto
		// come from the normalization above, not from the form directly.
		MediaInfo run = new MediaInfo(
		    jobLabel,
		    imagePath,
	        Integer.parseInt(previewRate),
	        Integer.parseInt(previewSize),
		    videoCodec,
			audioCodec,
			videoProfile,
			audioProfile,
			Integer.parseInt(radioQuality),
			Double.parseDouble(audioChannels),
			Integer.parseInt(audioRate),
	    	Integer.parseInt(videoWidth),
		    Integer.parseInt(videoHeight),
		    dimensionRatio,
		    Double.parseDouble(maximumRate),
		    widthAuto,
		    matrixQuality,
		    smallerSize,
		    biggerSize,
		    rateAuto,
		    Integer.parseInt(marginTop),
		    Integer.parseInt(marginBottom),
		    Integer.parseInt(marginLeft),
		    Integer.parseInt(marginRight),
		    Integer.parseInt(aspectWidth),
		    Integer.parseInt(aspectHeight),
		    Integer.parseInt(displayWidth),
		    Integer.parseInt(displayHeight),
		    braCodec,
		    reframes,
		    sorenCodec,
		    false,
		    false,
		    Double.parseDouble(decimalRatio),
		    false,
		    Double.parseDouble(ratioSelector),
		    interlaced,
			Integer.parseInt(slideIndex),
	        Integer.parseInt(slideCount),
	        Integer.parseInt(startFrame),
	        Integer.parseInt(endFrame),
	        deinterlace,
	        Integer.parseInt(offsetDelay),
	        doublePass,
	        textureSize,
			levelAlpha,
			levelOmega,
			Integer.parseInt(formatCode),
	        channelMode,
	        Integer.parseInt(audioGain),
	        Integer.parseInt(resetRate),
		    jobGrouping
		);

		queue.addProfile(deviceId, run);
    }	
	/**
	 * Applies the same normalization as addProfile, then chooses between editing in place and
	 * replacing. If the label is unchanged, the stored MediaInfo is updated and handed to
	 * queue.updateProfile. Otherwise a new MediaInfo with the new label goes to replaceProfile
	 * together with previousLabel.
	 */
	public final void updateProfile(
	    String deviceName,
	    String previousLabel,
	    String jobLabel,
	    String imagePath,
	    String previewRate,
	    String previewSize,
	    String videoCodec,
	    String audioCodec,
	    String videoProfile,
	    String audioProfile,
	    String radioQuality,
	    String audioChannels,
	    String audioRate,
	    String videoWidth,
	    String videoHeight,
	    String dimensionRatio,
	    String maximumRate,
	    String matrixQuality,
	    boolean smallerSize,
	    boolean biggerSize,
	    String marginTop,
	    String marginBottom,
	    String marginLeft,
	    String marginRight,
	    String aspectWidth,
	    String aspectHeight,
	    String displayWidth,
	    String displayHeight,
	    String braCodec,
	    String reframes,
	    String sorenCodec,
	    boolean applyImage,
	    boolean keepMargins,
	    String decimalRatio,
	    boolean upscaleMode,
	    String ratioSelector,
	    boolean interlaced,
	    String slideIndex,
	    String slideCount,
	    String startFrame,
	    String endFrame,
	    boolean deinterlace,
	    String offsetDelay,
	    boolean doublePass,
	    boolean textureSize,
	    String levelAlpha,
	    String levelOmega,
	    String formatCode,
	    String audioMode,
	    String audioGain,
	    String resetRate,
	    String jobGrouping
	) {
		
        // Keep this block identical to the one in addProfile; both build MediaInfo values from the
        // same form fields and the same encodings.
        boolean widthAuto = false;
        boolean rateAuto = false;
        int channelMode = 0;
		String deviceId = DeviceCatalog.idForName(deviceName);                    // Get Device ID
		
	    if (audioMode.equals("Mono")) {
	    	channelMode = 1;
	    }
	    if (audioMode.equals("Stereo")) {
	    	channelMode = 2;
	    }
	    
	    if (videoWidth.equals("Original")) {
            videoWidth = "0";
        }
	    if (videoHeight.equals("Original")) {
            videoHeight = "0";
        }
	    if (videoWidth.equals("Auto") && videoHeight.equals("Auto")) {
            widthAuto = true;
            videoWidth = "0";
            videoHeight = "0";
        }
	    if (maximumRate.equals("Original")) {
            maximumRate = "0";
        }
        if (maximumRate.equals("Auto")) {
        	rateAuto = true;
            maximumRate = "0";
        }
        if (audioGain.equals("Original")) {
            audioGain = "0";
        }
	    
        // The comparison is exact and case-sensitive, so renaming "Phone" to "phone" takes the
        // replace path.
        if (previousLabel.equals(jobLabel)) {

	    	// Assumes the profile exists. findJob returns null for an unknown label (profileExists
	    	// relies on that), and calling update on null would throw NullPointerException.
	    	MediaInfo combo = queue.findJob(deviceId, jobLabel);           // Label is unchanged: update the stored job
			
	        // update takes the same values as the constructor except the label, which does not
	        // change on this path.
	        combo.update(
			    imagePath,
		        Integer.parseInt(previewRate),
		        Integer.parseInt(previewSize),
			    videoCodec,
				audioCodec,
				videoProfile,
				audioProfile,
				Integer.parseInt(radioQuality),
				Double.parseDouble(audioChannels),
				Integer.parseInt(audioRate),
		    	Integer.parseInt(videoWidth),
			    Integer.parseInt(videoHeight),
			    dimensionRatio,
			    Double.parseDouble(maximumRate),
			    widthAuto,
			    matrixQuality,
			    smallerSize,
			    biggerSize,
			    rateAuto,
			    Integer.parseInt(marginTop),
			    Integer.parseInt(marginBottom),
			    Integer.parseInt(marginLeft),
			    Integer.parseInt(marginRight),
			    Integer.parseInt(aspectWidth),
			    Integer.parseInt(aspectHeight),
			    Integer.parseInt(displayWidth),
			    Integer.parseInt(displayHeight),
			    braCodec,
			    reframes,
			    sorenCodec,
			    false,
			    false,
			    Double.parseDouble(decimalRatio),
			    false,
			    Double.parseDouble(ratioSelector),
			    interlaced,
			    Integer.parseInt(slideIndex),
		        Integer.parseInt(slideCount),
		        Integer.parseInt(startFrame),
		        Integer.parseInt(endFrame),
				deinterlace,
		        Integer.parseInt(offsetDelay),
				doublePass,
				textureSize,
				levelAlpha,
				levelOmega,
				Integer.parseInt(formatCode),
		        channelMode,
		        Integer.parseInt(audioGain),
		        Integer.parseInt(resetRate),
			    jobGrouping
			);
	        queue.updateProfile(deviceId, combo);
	        // Returns early so the replace path below does not run as well.
	        return;
        }
        	
		MediaInfo media = new MediaInfo(
			    jobLabel,
			    imagePath,
		        Integer.parseInt(previewRate),
		        Integer.parseInt(previewSize),
			    videoCodec,
				audioCodec,
				videoProfile,
				audioProfile,
				Integer.parseInt(radioQuality),
				Double.parseDouble(audioChannels),
				Integer.parseInt(audioRate),
		    	Integer.parseInt(videoWidth),
			    Integer.parseInt(videoHeight),
			    dimensionRatio,
			    Double.parseDouble(maximumRate),
			    widthAuto,
			    matrixQuality,
			    smallerSize,
			    biggerSize,
			    rateAuto,
			    Integer.parseInt(marginTop),
			    Integer.parseInt(marginBottom),
			    Integer.parseInt(marginLeft),
			    Integer.parseInt(marginRight),
			    Integer.parseInt(aspectWidth),
			    Integer.parseInt(aspectHeight),
			    Integer.parseInt(displayWidth),
			    Integer.parseInt(displayHeight),
			    braCodec,
			    reframes,
			    sorenCodec,
			    false,
			    false,
			    Double.parseDouble(decimalRatio),
			    false,
			    Double.parseDouble(ratioSelector),
			    interlaced,
			    Integer.parseInt(slideIndex),
		        Integer.parseInt(slideCount),
		        Integer.parseInt(startFrame),
		        Integer.parseInt(endFrame),
				deinterlace,
		        Integer.parseInt(offsetDelay),
				doublePass,
				textureSize,
				levelAlpha,
				levelOmega,
				Integer.parseInt(formatCode),
		        channelMode,
		        Integer.parseInt(audioGain),
		        Integer.parseInt(resetRate),
			    jobGrouping
			);
        // previousLabel names the entry being replaced, while media carries the new label.
        queue.replaceProfile(deviceId, previousLabel, media);
	}
	/**
	 * The only lookup here that handles a missing profile; the getters below dereference findJob's
	 * result at once, so a caller unsure whether a label exists can check here first.
	 */
	public final boolean profileExists(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		if (queue.findJob(deviceId, jobName) == null) {
			return (false);
		}
		return (true);		
	}
	
	 /* Config Functions */
	 
	public final void loadEncoders() {
		queue.loadEncoders();
	}	
	/**
	 * Each config loader translates only the device name; job and setting names pass through
	 * unchanged.
	 */
	public final void loadVideoCodecs(String name) {
		String deviceId = DeviceCatalog.idForName(name);              // Get Device ID
		queue.loadVideoCodecs(deviceId);
	}	
	public final void loadProfilesAndLevels(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    queue.loadProfilesAndLevels(deviceId, jobName);
	}		
	public final void loadVideoOptions(String deviceName, String jobName, String settingName ) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    queue.loadVideoOptions(deviceId, jobName, settingName);
	}	
	public final void loadAudioCodecs(String name) {
		String deviceId = DeviceCatalog.idForName(name);
		queue.loadAudioCodecs(deviceId);
	}
	public final void loadAudioOptions(String destination, String sourcePath, String parentPath) {
		String deviceId = DeviceCatalog.idForName(destination);
		queue.loadAudioOptions(deviceId, sourcePath);
	}
	/**
	 * Every getter below looks up the job by device id and label and turns one MediaInfo field
	 * into text for the form. The MediaInfo getter called, not this method's name, decides which
	 * value comes back; here it is getPath.
	 */
	public final String getJobName(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
		return(retrieved.getPath());	
	}
	public final String getJobWidth(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
		// Integer fields come back through Integer.toString, so a width of 1280 becomes "1280".
		return(Integer.toString(retrieved.getWidth()));	
	}
	public final String getJobHeight(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
        return(Integer.toString(retrieved.getHeight()));
	}
	public final String getJobCodec(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
		return(retrieved.getVideoCodec());
	}
	public final String getJobFormat(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
		return(retrieved.getAudioCodec());
	}
	public final String getJobPath(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
		return(retrieved.getVideoProfile());
	}
	public final String getJobTitle(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
		return(retrieved.getAudioProfile());
	}
	public final String getJobBitrate(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
		return(Integer.toString(retrieved.getBitrate()));
	}
	public final String getJobVolume(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		// getFrameRate goes through Double.toString, so a rate of 25 comes back as "25.0" rather
		// than "25".
		return(Double.toString(retrieved.getFrameRate()));	
	}
	public final String getJobChannels(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo     retrieved = queue.findJob(deviceId, jobName);
		return(Integer.toString(retrieved.getChannels()));
	}
	/**
	 * Turns a stored 0 back into the form's words. With a sample rate of 0, getHasVideo false
	 * gives "Original" and true gives "Auto"; any other value, such as 44100, is returned as
	 * "44100".
	 */
	public final String getJobCrop(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
		if (retrieved.getSampleRate() == 0 && retrieved.getHasVideo() == false) {
			return("Original");	
		} else if (retrieved.getSampleRate() == 0 && retrieved.getHasVideo() == true) {
			return("Auto");
		} else {
			return(Integer.toString(retrieved.getSampleRate()));
		}
	}
	/**
	 * Same three-way decoding, applied to getDuration and keyed on getHasVideo.
	 */
	public final String getJobPadding(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
		if (retrieved.getDuration() == 0 && retrieved.getHasVideo() == false) {
			return("Original");	
		} else if (retrieved.getDuration() == 0 && retrieved.getHasVideo() == true) {
			return("Auto");
		} else {
			return(Integer.toString(retrieved.getDuration()));
		}
	}
	public final String getJobSubtitle(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
		return(retrieved.getContainer());
	}
	/**
	 * Same three-way decoding on getFileSize, keyed on getInterlaced. Non-zero values go through
	 * Double.toString, so 1500 becomes "1500.0".
	 */
	public final String getJobScale(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		if (retrieved.getFileSize() == 0 && retrieved.getInterlaced() == false) {
			return("Original");	
		} else if (retrieved.getFileSize() == 0 && retrieved.getInterlaced() == true) {
			return("Auto");
		} else {
			return(Double.toString(retrieved.getFileSize()));
		}
	}
	public final String getJobLanguage(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(retrieved.getLanguage());
	}
	/**
	 * Boolean getters return the MediaInfo flag directly, with no text conversion.
	 */
	public final boolean isJobEnabled(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(retrieved.getHasAudio());
	}
	public final boolean isJobChecked(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(retrieved.getHasSubtitles());
	}	
	/**
	 * The delay, start, end, count and index getters each return one integer field as text; see
	 * the getter called in each for the field.
	 */
	public final String getJobDelay(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
	    return(Integer.toString(retrieved.getVideoLevel()));
	}
	public final String getJobStart(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
	    return(Integer.toString(retrieved.getVideoRefFrames()));
	}
	public final String getJobEnd(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
	    return(Integer.toString(retrieved.getCropTop()));
	}	
	public final String getJobCount(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
	    return(Integer.toString(retrieved.getCropBottom()));
	}	
	public final String getJobIndex(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
	    return(Integer.toString(retrieved.getCropLeft()));
	}	
	public final String getJobDuration(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
	    return(Integer.toString(retrieved.getCropRight()));
	}	
	public final String getJobOffset(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
	    return(Integer.toString(retrieved.getSarWidth()));
	}
	public final String getJobLimitValue(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
	    return(Integer.toString(retrieved.getSarHeight()));
	}
	public final String getJobTag(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(retrieved.getAudioFormat());
	}
	public final String getJobComment(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(retrieved.getAudioChannels());	
	}
	public final String getJobNote(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(retrieved.getSubtitleFormat());	
	}
	public final boolean isJobLocked(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		MediaInfo     retrieved = queue.findJob(deviceId, jobName);
		return(retrieved.getVariableBitrate());
	}		
	public final boolean isJobHidden(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		MediaInfo     retrieved = queue.findJob(deviceId, jobName);
		return(retrieved.getKeyframes());
	}
	/**
	 * getAspectRatio goes through Double.toString, so a stored 1.5 comes back as "1.5".
	 */
	public final String getJobRatio(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(Double.toString(retrieved.getAspectRatio()));
	}
	public final boolean isJobDefault(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(retrieved.getProgressive());	
	}	
	public final String getJobGain(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(Double.toString(retrieved.getDisplayRatio()));
	}	
	public final boolean isJobSelected(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(retrieved.getDeinterlace());
	}
	public final String getJobSample(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(Integer.toString(retrieved.getAudioTracks()));
	}	
	public final String getJobDepth(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(Integer.toString(retrieved.getSubtitleTracks()));
	}
	public final String getJobFps(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(Integer.toString(retrieved.getChapters()));
	}
	public final String getJobKeyframeInterval(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(Integer.toString(retrieved.getBframes()));
	}
	public final boolean isJobReady(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(retrieved.getHasAudioStream());
	}
	public final String getJobAudioTracks(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(Integer.toString(retrieved.getLevel()));
	}
	public final boolean isJobMuted(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(retrieved.getHasVideoStream());
	}
	public final boolean isJobLooped(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(retrieved.getLossless());
	}
	public final String getJobSourcePath(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
        MediaInfo retrieved = queue.findJob(deviceId, jobName);
		return(retrieved.getEncoder());
	}
	public final String getJobOutputPath(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
        MediaInfo retrieved = queue.findJob(deviceId, jobName);
		return(retrieved.getMuxer());
	}
	public final String getJobSize(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(Integer.toString(retrieved.getBufferSize()));
	}
	/**
	 * Uses the same 1 and 2 codes that addProfile and updateProfile produce from audioMode: 1
	 * gives "Mono", 2 gives "Stereo", and anything else gives "Original".
	 */
	public final String getJobChannelMode(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
	    if (retrieved.getGopSize() == 1) {
	    	return("Mono");
	    } else if (retrieved.getGopSize() == 2) {
	    	return("Stereo");
	    } else {
	    	return("Original");
	    }		
	}
	/**
	 * 0 is shown as "Original"; any other value is returned as its decimal text, for example 48000
	 * as "48000".
	 */
	public final String getJobSampleRate(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
	    if (retrieved.getThreads() == 0) {
	    	return("Original");
	    } else {
	    	return(Integer.toString(retrieved.getThreads()));
	    }		
	}
	public final String getJobPriority(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
	    return (Integer.toString(retrieved.getTimebase()));
	}
	/**
	 * Same lookup as the other getters; the id is only held under a different local name.
	 */
	public final String getJobStatus(String deviceName, String jobName) {
		String groupId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(groupId, jobName);  
	    return(retrieved.getMetadata());
	}
	/**
	 * Writes the settings form into the Config from queue.getSettings() and then saves it.
	 * Parameters do not land in same-named fields: outputFolder goes to the output node's video
	 * codec, deviceFolder to its audio codec, processPriority to its container, and firmware to
	 * the limit label. showProfile reads several of these fields back into the view.
	 */
	public final void saveSettings(String outputFolder, String device, String profile, String deviceFolder, String processPriority, boolean autoItunesAdd, String downloadFolder, boolean autoConvert, String firmware, String videoNumber, boolean queueFileActive, String queueFileFolder, String queueFileDelay, boolean details, String steps, String mode, boolean hideToSystemTray) {
		String deviceId = DeviceCatalog.idForName(device);
		// An empty delay becomes "0" because Integer.parseInt("") throws. videoNumber gets no such
		// guard, so it must already be numeric.
		if (queueFileDelay.equals("")) {
			queueFileDelay = "0";
		}
        Config user = queue.getSettings();

        user.getMedia().getOutput().setContainer(processPriority);
        user.getMedia().getOutput().setVideoCodec(outputFolder);
        user.getMedia().getOutput().setAudioCodec(deviceFolder);
        user.getMedia().getOutput().setEnabled(autoItunesAdd);

        // The queue-file options go into the video node: the active flag as enabled, the folder as
        // codec and the parsed delay as bitrate.
        user.getMedia().getVideo().setEnabled(queueFileActive);
        user.getMedia().getVideo().setCodec(queueFileFolder);
        user.getMedia().getVideo().setBitrate(Integer.parseInt(queueFileDelay));

        user.getMedia().getTitle().setTitle(downloadFolder);
        user.getMedia().getTitle().setFlag(autoConvert);

        user.getMedia().getLimit().setLabel(firmware);
        user.getMedia().getLimit().setCount(Integer.parseInt(videoNumber));
                    
        // steps and mode are stored as the audio output and temp dirs; showProfile passes those
        // same two fields back to selectNormalSteps and selectConversionMode.
        user.getRoot().getAudio().getFlags().setEnabled(details);
        user.getRoot().getAudio().getPaths().setOutputDir(steps);
        user.getRoot().getAudio().getPaths().setTempDir(mode);
        user.getRoot().getToggle().setEnabled(hideToSystemTray);
        
        // Every Config field is set before the default device and profile are saved and before
        // queue.saveSettings() runs.
        queue.saveDefaultDevice(deviceId, profile);
        queue.saveSettings();
		
	}	
	/**
	 * Geometry is written only when top differs from -32000; otherwise the stored position and
	 * size keep their previous values. The count is reset to 0 and the settings are saved on every
	 * call.
	 */
	public final void saveWindowSettings(int top, int left, int width, int height, int titleColumnWidth) {
		Config user = queue.getSettings();
		if (top != -32000) {
			user.getRoot().getGeometry().setTop(top);
			user.getRoot().getGeometry().setLeft(left);
			user.getRoot().getGeometry().setWidth(width);
			user.getRoot().getGeometry().setHeight(height);
        }
        user.getRoot().getCount().setCount(0);
		queue.saveSettings();
	}
	public final String getDeviceName() {
		return(queue.getDeviceName());
	}
	public final void addDevice(String device) {
		view.addDevice(device);
	}
	/**
	 * The list code must be 0 (power), 1 (normal) or 2 (default), matching the codes the refresh
	 * methods pass to listProfiles; any other value adds the profile nowhere.
	 */
	public final void addProfileToList(String profile, int list) {
		if (list==0) {
			view.addPowerProfile(profile);
		}
		if (list==1) {
			view.addProfile(profile);
		}
		if (list==2) {
			view.addDefaultProfile(profile);							
		}
	}	
	public final void showFirstRun() {
		view.showFirstRun();
	}
	public final void setViewEnabled(boolean mode) {
		view.setEnabled(mode);
	}	
	/**
	 * showProfile is called after queue.selectDevice, so the device profile and settings are read
	 * only once the queue has been told of the new device. The view's startup check runs last,
	 * after every selector is set.
	 */
	public final void selectDevice(String deviceId) {
		queue.selectDevice(deviceId);
	    showProfile(deviceId, queue.getDeviceProfile(), queue.getSettings());
	    view.checkStartup();
	}	
    /* Status Commands */
	
    public final void setStatusText(String message) {
        // The status setters below are plain pass-throughs to the view; resetView clears every one
        // of them.
        view.setStatusText(message);
    }
	public final void setTimeRemaining(String message) {
		view.setTimeRemaining(message);
	}
	public final void setProgress(int index) {
		view.setProgress(index);
	}	
	public final void setPass(String message) {
		view.setPass(message);	
	}
	public final void setFilesize(String message) {
		view.setFilesize(message);
	}	
	public final void setBitrate(String message) {
		view.setBitrate(message);
	}		
	public final void setTimeElapsed(String message) {
		view.setTimeElapsed(message);
	}	
	public final void setFrame(String message) {
		view.setFrame(message);
	}	
	public final void setTotalFrames(String message) {
		view.setTotalFrames(message);
	}
    public final void setProcessed(String message) {
        view.setProcessed(message);
    }
	public final void setVideoLength(String message) {		
		view.setVideoLength(message);
	}
	public final void logStats() {
		view.logStats();
	}
	/**
	 * Returns every status field to its idle state: "No Active Conversion" as the status, 0 as
	 * progress and empty text elsewhere. It uses the same eleven view setters that the
	 * pass-through methods above call during a conversion.
	 */
	public final void resetView() {
		view.setStatusText("No Active Conversion");	
		view.setTimeRemaining("");		
		view.setProgress( 0 );
		view.setPass("");
		view.setFilesize("");
		view.setBitrate("");
		view.setTimeElapsed("");
		view.setFrame("");
		view.setTotalFrames("");	
		view.setProcessed("");
		view.setVideoLength("");
	}
	/**
	 * Only the job's name reaches the view's queue list.
	 */
	public final void addQueueItem(ConvertJob current) {
		view.addQueueItem(current.getName());
	}
	/**
	 * Always removes the first view entry; no index is taken, so it has to line up with the
	 * queue's order.
	 */
	public final void removeFirstQueueItem() {
        view.removeFirstQueueItem();
    }

	/**
	 * All four strings go to the view unchanged; this class gives no meaning to style or icon.
	 */
	public final void showMessage(String title, String message, String style, String icon) {		
		view.showMessage(title, message, style, icon);
	}
	public final void appendConsole(String message) {
		view.appendConsole(message);
	}
	public final void appendConsoleBold(String footer) {
		view.appendConsoleBold(footer);
	}
	/**
	 * The profile callbacks pass their single string on to the view under different method names.
	 */
	public final void profileAdded(String message) {
		view.addProfileEntry(message);
	}
	public final void profileRenamed(String error) {
		view.renameProfile(error);
	}
    public final void profileDialogClosed() {
        view.clearProfileDialog();
    }
	public final MainWindow getView() {
		return(view);
	}
    /**
     * Shows a job's device, label and stored configuration in the view.
     */
    public final void showProfile( String deviceId, String profile, Config jobConfig)
    {
        String deviceName = DeviceCatalog.nameForId(deviceId);

        // Window geometry is applied first, from the same fields saveWindowSettings writes; top
        // becomes the Y location and left the X location.
        view.setLocationY(jobConfig.getRoot().getGeometry().getTop());
        view.setLocationX(jobConfig.getRoot().getGeometry().getLeft());
        view.setWidth(jobConfig.getRoot().getGeometry().getWidth());
        view.setHeight(jobConfig.getRoot().getGeometry().getHeight());


		view.selectDefaultDevice(deviceName);
		view.selectDefaultProfile(profile);
		// These fields are the ones saveSettings fills: the output node's video codec is shown as
		// the default output, its audio codec as the device directory, and its enabled flag as the
		// iTunes option.
		view.setDefaultOutput(jobConfig.getMedia().getOutput().getVideoCodec());
		view.setDeviceDirectory(jobConfig.getMedia().getOutput().getAudioCodec());
		view.setItunesSelected(jobConfig.getMedia().getOutput().getEnabled());
		// The limit label and count come back as firmware and video number; the count goes through
		// Integer.toString, so 3 becomes "3".
		view.setFirmwareVersion(jobConfig.getMedia().getLimit().getLabel());
		view.setVideoNumber(Integer.toString(jobConfig.getMedia().getLimit().getCount()));

	    // The same device and profile are selected in the profile and power selectors, just as
	    // saveDevice does.
	    view.selectProfileDevice(deviceName);
	    view.selectProfile(profile);
	    
        view.selectPowerDevice(deviceName);
        view.selectPowerProfile(profile); 
        
        // The audio paths' output and temp dirs hold the steps and mode strings that saveSettings
        // stored, and are restored into those two selectors.
        view.selectNormalSteps(jobConfig.getRoot().getAudio().getPaths().getOutputDir());
        view.selectConversionMode(jobConfig.getRoot().getAudio().getPaths().getTempDir());
	}	
}
