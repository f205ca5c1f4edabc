package welrira.control;

import welrira.MainWindow;
import welrira.ProfileDialog;
import welrira.settings.Config;
import welrira.media2.ConvertJob;
import welrira.media2.MediaInfo;

public final class ConversionController {
	private AppController queue;
	private MainWindow view;
	private ProfileDialog listener;
	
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
	public final void setProfileEditor(ProfileDialog modelListener) {
		listener = modelListener;
	}	
	public final void markDone(String device) {
		String deviceId = DeviceCatalog.idForName(device);                    			// Get Device ID
        queue.runProfileOnDevice(deviceId, 0);
	}
	public final void markFailed(String device) {
		String deviceId = DeviceCatalog.idForName(device);                    			// Get Device ID
        queue.runProfileOnDevice(deviceId, 1);
	}
	public final void markCancelled(String device) {
		String deviceId = DeviceCatalog.idForName(device);                                   // Get Device ID
		queue.runProfileOnDevice(deviceId, 2);
	}
	public final void addJob(String folder, String deviceName, String label) {
		queue.saveDevice(folder, deviceName, label);
		String deviceId = DeviceCatalog.nameForId(deviceName);
		view.selectDefaultDevice(deviceId);
		view.selectDefaultProfile(label);
		view.selectProfileDevice(deviceId);
		view.selectProfile(label);
		view.selectPowerDevice(deviceId);
		view.selectPowerProfile(label);
		view.loadStartPage();
	}
	public final String[] listJobs()
    {
        return queue.getDeviceNames();
    }
    public final void setPriority(int priority) {
			queue.removeFromQueue(priority);
	}
	public final void setLimit(int limit) {
		queue.moveQueueItemUp(limit);
	}
	public final void setMode(int startMode)
    {
        queue.moveQueueItemDown(startMode);
    }
    public final void startQueue()
    {
        queue.ensureConverter();
    }
    
    /* Job Entry Commands */
    
	public final void removeJob(String deviceName)
    {
        queue.startMediaInfo(deviceName);
    }
    public final String findWithDefault(String device, String label, double value) {
    	String deviceId = DeviceCatalog.idForName(device);
    	return(queue.getNumber(deviceId, label, value));
	}
    /* Job Access Commands */
    
    public final String findSetting(String device, String label)
    {
		String deviceId = DeviceCatalog.idForName(device);                                     // Get Device ID
		return(queue.getText(deviceId, label));
	}
	public final String findSettingPair(String device, String first, String second)
	{
		String deviceId = DeviceCatalog.idForName(device);                                     // Get Device ID
		return(queue.getTextAt(deviceId, first, second));
	}	
	public final boolean isSettingSet(String device, String label)
    {
        String deviceId = DeviceCatalog.idForName(device);
        return(queue.hasFlag(deviceId, label));
    }
    public final String lookupValue(String device, String label, String value)
    {
        String deviceId = DeviceCatalog.idForName(device);
        return(queue.getTextWithDefault(deviceId, label, value));
    }
    public final boolean isFlagSet(String device, String label)
    {
        String deviceId = DeviceCatalog.idForName(device);                // Get Device ID                           
        return(queue.hasFlagInStream(deviceId, label));
    }	
    public final String findFourPart(String device, String label, String rate, String algorithm) {
        String deviceId = DeviceCatalog.idForName(device);                                   // Get Device ID
        return(queue.getStreamTextAt(deviceId, label, rate, algorithm));
	}
	public final String findFiveWithScale(String device, String label, String rate, String algorithm, double scale)
	{
	    String deviceId = DeviceCatalog.idForName(device);                                   // Get Device ID
	    return(queue.getStreamNumberAt(deviceId, label, rate, algorithm, scale));
	}
	public final String lookupScaled(String device, String label, String key, double scale) {
		String deviceId = DeviceCatalog.idForName(device);                                   // Get Device ID
		return(queue.getNumberByIndex(deviceId, label, key, scale));
	} 
	public final String lookupScaledAlt(String device, String label, String key, double scale) {
		String deviceId = DeviceCatalog.idForName(device);                                   // Get Device ID
		return(queue.getNumberWithDefault(deviceId, label, key, scale));
	}
	public final String findByScale(String device, String label, double scale)
    {
        String deviceId = DeviceCatalog.idForName(device);                                   // Get Device ID
        return(queue.getNumberOf(deviceId, label, scale));
    }	
	public final String lookupCombined(String device, String label, String key) {
		String deviceId = DeviceCatalog.idForName(device);                                   // Get Device ID
		return(queue.getTextFromStream(deviceId, label, key));
	}
	public final void pauseJob(String deviceName) {
        queue.enqueue(deviceName);
	}
	public final void addJobs(String[] list) {
        queue.enqueueAll(list);
	}	
	public final void addAll(String[] jobList) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.addEncoder(deviceName);
		}
	}
	public final void pauseAll(String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.addVideoCodec(deviceName);
		}
	}	
	public final void resumeAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.addProfile(deviceName);
		}
	}
	public final void removeAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.addLevel(deviceName);
		}
	}
	public final void cancelAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.addBitrateMode(deviceName);
		}
	}
	public final void retryAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.addBitrate(deviceName);
		}
	}
	public final void skipAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.addWidth(deviceName);
		}
	}
	public final void completeAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.addHeight(deviceName);
		}
	}
	public final void closeAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.addAspectRatio(deviceName);
		}
	}
	public final void openAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.addFramerate(deviceName);
		}
	}
	public final void showAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.addMaxResolution(deviceName);
		}
	}
	public final void hideAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.addAudioCodec(deviceName);
		}
	}
	public final void selectAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.addAudioMode(deviceName);
		}
	}
	public final void deselectAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.addAudioBitrate(deviceName);
		}
	}
	public final void refreshAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.addChannels(deviceName);
		}
	}
	public final void clearAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.addSampleRate(deviceName);
		}
	}
	public final void updateJobSettings( String status, String label, String folder, String preset, String index)
    {
        String deviceId = DeviceCatalog.idForName(label);
        queue.enqueueWithOptions(status, deviceId, folder, preset, index);
    }	
	public final void updateJobPaths( String frameSize, String label, String pathname, String format, String name)
    {
		String deviceId = DeviceCatalog.idForName(label);
        queue.appendJob(frameSize, deviceId, pathname, format, name);
    }	
	public final void resumeQueue() {
		queue.stopConverter();
	}
	public final void setJobOutput( String deviceName, String file) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		queue.removeProfile(deviceId, file);
	}	
	/* Job List Commands */
	
	public final void showDetails(String total, String formats, String deviceName, String progress, String duration, String background, String audio) {
		view.showNormalStep(total, formats, deviceName, progress, duration, background, audio);
	}

	
	public final void addConfiguredJob(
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
	public final void updateConfiguredJob(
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
	    
        if (previousLabel.equals(jobLabel)) {

	    	MediaInfo combo = queue.findJob(deviceId, jobLabel);           // Label is unchanged: update the stored job
			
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
        queue.replaceProfile(deviceId, previousLabel, media);
	}
	public final boolean hasJob(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		if (queue.findJob(deviceId, jobName) == null) {
			return (false);
		}
		return (true);		
	}
	
	 /* Config Functions */
	 
	public final void saveQueue() {
		queue.showSupportedFormats();
	}	
	public final void deleteJob(String name) {
		String deviceId = DeviceCatalog.idForName(name);              // Get Device ID
		queue.applyMediaInfoDefaults(deviceId);
	}	
	public final void setJobFlag(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    queue.applyMediaStream(deviceId, jobName);
	}		
	public final void setJobPair(String deviceName, String jobName, String settingName ) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    queue.applyMediaStreamDetails(deviceId, jobName, settingName);
	}	
	public final void cancelJob(String name) {
		String deviceId = DeviceCatalog.idForName(name);
		queue.applyMediaBitrate(deviceId);
	}
	public final void moveJob(String destination, String sourcePath, String parentPath) {
		String deviceId = DeviceCatalog.idForName(destination);
		queue.applyMediaFormat(deviceId, sourcePath);
	}
	public final String getJobName(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
		return(retrieved.getPath());	
	}
	public final String getJobWidth(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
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
		return(Double.toString(retrieved.getFrameRate()));	
	}
	public final String getJobChannels(String deviceName, String jobName) {
		String deviceId = DeviceCatalog.idForName(deviceName);
	    MediaInfo     retrieved = queue.findJob(deviceId, jobName);
		return(Integer.toString(retrieved.getChannels()));
	}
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
	public final String getJobStatus(String deviceName, String jobName) {
		String groupId = DeviceCatalog.idForName(deviceName);
	    MediaInfo retrieved = queue.findJob(groupId, jobName);  
	    return(retrieved.getMetadata());
	}
	public final void configureJob(String profileName, String grouping, String format, String preview, String title, boolean twoPass, String extension, boolean sliceLimit, String videoSize, String sampleRate, boolean interleave, String videoQuality, String ratio, boolean squishRatio, String seconds, String framerate, boolean lockFps) {
		String deviceId = DeviceCatalog.idForName(grouping);
		if (ratio.equals("")) {
			ratio = "0";
		}
        Config user = queue.getSettings2();

        user.getMedia().getOutput().setContainer(title);
        user.getMedia().getOutput().setVideoCodec(profileName);
        user.getMedia().getOutput().setAudioCodec(preview);
        user.getMedia().getOutput().setEnabled(twoPass);

        user.getMedia().getVideo().setEnabled(interleave);
        user.getMedia().getVideo().setCodec(videoQuality);
        user.getMedia().getVideo().setBitrate(Integer.parseInt(ratio));

        user.getMedia().getTitle().setTitle(extension);
        user.getMedia().getTitle().setFlag(sliceLimit);

        user.getMedia().getLimit().setLabel(videoSize);
        user.getMedia().getLimit().setCount(Integer.parseInt(sampleRate));
                    
        user.getRoot().getAudio().getFlags().setEnabled(squishRatio);
        user.getRoot().getAudio().getPaths().setOutputDir(seconds);
        user.getRoot().getAudio().getPaths().setTempDir(framerate);
        user.getRoot().getToggle().setEnabled(lockFps);
        
        queue.setDeviceFolders(deviceId, format);
        queue.saveSettings();
		
	}	
	public final void setMargins(int x1, int x2, int y1, int y2, int borderCode) {
		Config user = queue.getSettings2();
		if (x1 != -32000) {
			user.getRoot().getGeometry().setTop(x1);                    // Left
			user.getRoot().getGeometry().setLeft(x2);                    // Right
			user.getRoot().getGeometry().setWidth(y1);                     // Top
			user.getRoot().getGeometry().setHeight(y2);                  // Bottom
        }
        user.getRoot().getCount().setCount(0);
		queue.saveSettings();
	}
	public final String getCurrentMessage() {
		return(queue.getDeviceName());
	}
	public final void showMessage(String message) {
		view.addDevice(message);
	}
	public final void setStatusKind(String device, int mode) {
		if (mode==0) {
			view.addPowerProfile(device);
		}
		if (mode==1) {
			view.addProfile(device);
		}
		if (mode==2) {
			view.addDefaultProfile(device);							
		}
	}	
	public final void clearView() {
		view.showFirstRun();
	}
	public final void setViewEnabled(boolean mode) {
		view.setEnabled(true);
	}	
	public final void showResult(String path) {
		queue.selectDevice(path);
	    showProfile(path, queue.getDeviceOutputFolder(), queue.getSettings2());
	    view.checkStartup();
	}	
    /* Status Commands */
	
    public final void showTitle(String message) {
        view.setStatusText(message);
    }
	public final void showArtist(String message) {
		view.setTimeRemaining(message);
	}
	public final void setProgress(int index) {
		view.setProgress(index);
	}	
	public final void showAlbum(String message) {
		view.setPass(message);	
	}
	public final void showGenre(String message) {
		view.setFilesize(message);
	}	
	public final void showYear(String message) {
		view.setBitrate(message);
	}		
	public final void showTrack(String message) {
		view.setTimeElapsed(message);
	}	
	public final void showComment(String message) {
		view.setFrame(message);
	}	
	public final void showDuration(String message) {
		view.setTotalFrames(message);
	}
    public final void showSource(String message) {
        view.setProcessed(message);
    }
	public final void showTarget(String message) {		
		view.setVideoLength(message);
	}
	public final void showIdle() {
		view.logStats();
	}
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
	public final void queueJob(ConvertJob current) {
		view.addQueueItem(current.getName());
	}
	public final void hideView() {
        view.removeFirstQueueItem();
    }

	public final void showSummary(String total, String background, String audio, String video) {		
		view.showMessage(total, background, audio, video);
	}
	public final void showNote(String message) {
		view.appendConsole(message);
	}
	public final void showFooter(String footer) {
		view.appendConsoleBold(footer);
	}
	public final void showWarning(String message) {
		view.addProfileEntry(message);
	}
	public final void showError(String error) {
		view.renameProfile(error);
	}
    public final void startSupport() {
        view.clearProfileDialog();
    }
	public final MainWindow getView() {
		return(view);
	}
    /**
     * Shows a job's device, label and stored configuration in the view.
     */
    public final void showProfile( String deviceName, String jobLabel, Config jobConfig)
    {
        String deviceId = DeviceCatalog.nameForId(deviceName);

        view.setLocationY(jobConfig.getRoot().getGeometry().getTop());
        view.setLocationX(jobConfig.getRoot().getGeometry().getLeft());
        view.setWidth(jobConfig.getRoot().getGeometry().getWidth());
        view.setHeight(jobConfig.getRoot().getGeometry().getHeight());


		view.selectDefaultDevice(deviceId);
		view.selectDefaultProfile(jobLabel);
		view.setDefaultOutput(jobConfig.getMedia().getOutput().getVideoCodec());
		view.setDeviceDirectory(jobConfig.getMedia().getOutput().getAudioCodec());
		view.setItunesSelected(jobConfig.getMedia().getOutput().getEnabled());
		view.setFirmwareVersion(jobConfig.getMedia().getLimit().getLabel());
		view.setVideoNumber(Integer.toString(jobConfig.getMedia().getLimit().getCount()));

	    view.selectProfileDevice(deviceId);
	    view.selectProfile(jobLabel);
	    
        view.selectPowerDevice(deviceId);
        view.selectPowerProfile(jobLabel); 
        
        view.selectNormalSteps(jobConfig.getRoot().getAudio().getPaths().getOutputDir());
        view.selectConversionMode(jobConfig.getRoot().getAudio().getPaths().getTempDir());
	}	
}
