package welrira.control;

import welrira.MainWindow;
import welrira.QueueListener;
import welrira.settings.Config;
import welrira.core.media.ActiveJob;
import welrira.media2.MediaInfo;

public final class ConversionController {
	private JobQueue queue;
	private MainWindow view;
	private QueueListener listener;
	
	public ConversionController(MainWindow window) {
		view = window;
		queue = new JobQueue(this);
	}
    public final void resetQueue()
    {
        queue.reset();
    }
    
	public final JobQueue getQueue() {
		return queue;
	}	
	public final void setListener(QueueListener modelListener) {
		listener = modelListener;
	}	
	public final void markDone(String device) {
		String deviceId = DeviceIds.get(device);                    			// Get Device ID
        queue.setJobState(deviceId, 0);
	}
	public final void markFailed(String device) {
		String deviceId = DeviceIds.get(device);                    			// Get Device ID
        queue.setJobState(deviceId, 1);
	}
	public final void markCancelled(String device) {
		String deviceId = DeviceIds.get(device);                                   // Get Device ID
		queue.setJobState(deviceId, 2);
	}
	public final void addJob(String folder, String deviceName, String label) {
		queue.createJob(folder, deviceName, label);
		String deviceId = DeviceIds.create(deviceName);
		view.setDeviceName(deviceId);
		view.setJobLabel(label);
		view.setQueueDevice(deviceId);
		view.setQueueLabel(label);
		view.setRepeatDevice(deviceId);
		view.setRepeatLabel(label);
		view.showReady();
	}
	public final String[] listJobs()
    {
        return queue.getLabels();
    }
    public final void setPriority(int priority) {
			queue.setPriority(priority);
	}
	public final void setLimit(int limit) {
		queue.setLimit(limit);
	}
	public final void setMode(int startMode)
    {
        queue.setResumeMode(1); // the argument is not used
    }
    public final void startQueue()
    {
        queue.start();
    }
    
    /* Job Entry Commands */
    
	public final void removeJob(String deviceName)
    {
        queue.remove(deviceName);
    }
    public final String findWithDefault(String device, String label, double value) {
    	String deviceId = DeviceIds.get(device);
    	return(queue.findWithDefault(deviceId, label, value));
	}
    /* Job Access Commands */
    
    public final String findSetting(String device, String label)
    {
		String deviceId = DeviceIds.get(device);                                     // Get Device ID
		return(queue.findSetting(deviceId, label));
	}
	public final String findSettingPair(String device, String first, String second)
	{
		String deviceId = DeviceIds.get(device);                                     // Get Device ID
		return(queue.findSettingPair(deviceId, first, second));
	}	
	public final boolean isSettingSet(String device, String label)
    {
        String deviceId = DeviceIds.get(device);
        return(queue.isSettingSet(deviceId, label));
    }
    public final String lookupValue(String device, String label, String value)
    {
        String deviceId = DeviceIds.get(device);
        return(queue.lookupValue(deviceId, label, value));
    }
    public final boolean isFlagSet(String device, String label)
    {
        String deviceId = DeviceIds.get(device);                // Get Device ID                           
        return(queue.isFlagSet(deviceId, label));
    }	
    public final String findFourPart(String device, String label, String rate, String algorithm) {
        String deviceId = DeviceIds.get(device);                                   // Get Device ID
        return(queue.findFourPart(deviceId, label, rate, algorithm));
	}
	public final String findFiveWithScale(String device, String label, String rate, String algorithm, double scale)
	{
	    String deviceId = DeviceIds.get(device);                                   // Get Device ID
	    return(queue.findFiveWithScale(deviceId, label, rate, algorithm, scale));
	}
	public final String lookupScaled(String device, String label, String key, double scale) {
		String deviceId = DeviceIds.get(device);                                   // Get Device ID
		return(queue.lookupScaled(deviceId, label, key, scale));
	} 
	public final String lookupScaledAlt(String device, String label, String key, double scale) {
		String deviceId = DeviceIds.get(device);                                   // Get Device ID
		return(queue.lookupScaledAlt(deviceId, label, key, scale));
	}
	public final String findByScale(String device, String label, double scale)
    {
        String deviceId = DeviceIds.get(device);                                   // Get Device ID
        return(queue.findByScale(deviceId, label, scale));
    }	
	public final String lookupCombined(String device, String label, String key) {
		String deviceId = DeviceIds.get(device);                                   // Get Device ID
		return(queue.lookupCombined(deviceId, label, key));
	}
	public final void pauseJob(String deviceName) {
        queue.pause(deviceName);
	}
	public final void addJobs(String[] list) {
        queue.addAll(list);
	}	
	public final void addAll(String[] jobList) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.onAdd(deviceName);
		}
	}
	public final void pauseAll(String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.onPause(deviceName);
		}
	}	
	public final void resumeAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.onResume(deviceName);
		}
	}
	public final void removeAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.onRemove(deviceName);
		}
	}
	public final void cancelAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.onCancel(deviceName);
		}
	}
	public final void retryAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.onRetry(deviceName);
		}
	}
	public final void skipAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.onSkip(deviceName);
		}
	}
	public final void completeAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.onComplete(deviceName);
		}
	}
	public final void closeAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.onClose(deviceName);
		}
	}
	public final void openAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.onOpen(deviceName);
		}
	}
	public final void showAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.onShow(deviceName);
		}
	}
	public final void hideAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.onHide(deviceName);
		}
	}
	public final void selectAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.onSelect(deviceName);
		}
	}
	public final void deselectAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.onDeselect(deviceName);
		}
	}
	public final void refreshAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.onRefresh(deviceName);
		}
	}
	public final void clearAll( String[] jobList ) {
		for (int inx = 0; inx < jobList.length; inx++) {
			String deviceName = jobList[inx];
			listener.onClear(deviceName);
		}
	}
	public final void updateJobSettings( String status, String label, String folder, String preset, String index)
    {
        String deviceId = DeviceIds.get(label);
        queue.updateSettings(status, deviceId, folder, preset, index);
    }	
	public final void updateJobPaths( String frameSize, String label, String pathname, String format, String name)
    {
		String deviceId = DeviceIds.get(label);
        queue.updatePaths(frameSize, deviceId, pathname, format, name);
    }	
	public final void resumeQueue() {
		queue.resume();
	}
	public final void setJobOutput( String deviceName, String file) {
		String deviceId = DeviceIds.get(deviceName);
		queue.setOutput(deviceId, file);
	}	
	/* Job List Commands */
	
	public final void showDetails(String total, String formats, String deviceName, String progress, String duration, String background, String audio) {
		view.showDetails(total, formats, deviceName, progress, duration, background, audio);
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
		String deviceId = DeviceIds.get(deviceName);                    // Get Device ID
		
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
		    false,
			Integer.parseInt(slideIndex),
	        Integer.parseInt(slideCount),
	        Integer.parseInt(startFrame),
	        Integer.parseInt(endFrame),
	        deinterlace,
	        Integer.parseInt(offsetDelay),
	        doublePass,
	        false,
			levelAlpha,
			levelOmega,
			Integer.parseInt(formatCode),
	        channelMode,
	        Integer.parseInt(audioGain),
	        Integer.parseInt(resetRate),
		    jobGrouping
		);

		queue.addJob(deviceId, run);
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
		String deviceId = DeviceIds.get(deviceName);                    // Get Device ID
		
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
	        queue.updateJob(deviceId, combo);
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
        queue.replaceJob(deviceId, previousLabel, media);
	}
	public final boolean hasJob(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
		if (queue.findJob(deviceId, jobName) == null) {
			return (false);
		}
		return (true);		
	}
	
	 /* Config Functions */
	 
	public final void saveQueue() {
		queue.save();
	}	
	public final void deleteJob(String name) {
		String deviceId = DeviceIds.get(name);              // Get Device ID
		queue.deleteEntry(deviceId);
	}	
	public final void setJobFlag(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    queue.markJob(deviceId, jobName);
	}		
	public final void setJobPair(String deviceName, String jobName, String settingName ) {
		String deviceId = DeviceIds.get(deviceName);
	    queue.setJobPair(deviceId, jobName, settingName);
	}	
	public final void cancelJob(String name) {
		String deviceId = DeviceIds.get(name);
		queue.cancel(deviceId);
	}
	public final void moveJob(String destination, String sourcePath, String parentPath) {
		String deviceId = DeviceIds.get(destination);
		queue.moveJob(deviceId, sourcePath);
	}
	public final String getJobName(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
		return(retrieved.getName());	
	}
	public final String getJobWidth(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
		return(Integer.toString(retrieved.getWidth()));	
	}
	public final String getJobHeight(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
        return(Integer.toString(retrieved.getHeight()));
	}
	public final String getJobCodec(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
		return(retrieved.getCodec());
	}
	public final String getJobFormat(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
		return(retrieved.getFormat());
	}
	public final String getJobPath(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
		return(retrieved.getPath());
	}
	public final String getJobTitle(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
		return(retrieved.getTitle());
	}
	public final String getJobBitrate(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
		return(Integer.toString(retrieved.getBitrate()));
	}
	public final String getJobVolume(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(Double.toString(retrieved.getVolume()));	
	}
	public final String getJobChannels(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo     retrieved = queue.findJob(deviceId, jobName);
		return(Integer.toString(retrieved.getChannels()));
	}
	public final String getJobCrop(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
		if (retrieved.getCrop() == 0 && retrieved.isAutoSize() == false) {
			return("Original");	
		} else if (retrieved.getCrop() == 0 && retrieved.isAutoSize() == true) {
			return("Auto");
		} else {
			return(Integer.toString(retrieved.getCrop()));
		}
	}
	public final String getJobPadding(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
		if (retrieved.getPadding() == 0 && retrieved.isAutoSize() == false) {
			return("Original");	
		} else if (retrieved.getPadding() == 0 && retrieved.isAutoSize() == true) {
			return("Auto");
		} else {
			return(Integer.toString(retrieved.getPadding()));
		}
	}
	public final String getJobSubtitle(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
		return(retrieved.getSubtitle());
	}
	public final String getJobScale(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		if (retrieved.getScale() == 0 && retrieved.isAutoScale() == false) {
			return("Original");	
		} else if (retrieved.getScale() == 0 && retrieved.isAutoScale() == true) {
			return("Auto");
		} else {
			return(Double.toString(retrieved.getScale()));
		}
	}
	public final String getJobLanguage(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(retrieved.getLanguage());
	}
	public final boolean isJobEnabled(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(retrieved.isEnabled());
	}
	public final boolean isJobChecked(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(retrieved.isChecked());
	}	
	public final String getJobDelay(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
	    return(Integer.toString(retrieved.getDelay()));
	}
	public final String getJobStart(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
	    return(Integer.toString(retrieved.getStart()));
	}
	public final String getJobEnd(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
	    return(Integer.toString(retrieved.getEnd()));
	}	
	public final String getJobCount(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
	    return(Integer.toString(retrieved.getCount()));
	}	
	public final String getJobIndex(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
	    return(Integer.toString(retrieved.getIndex()));
	}	
	public final String getJobDuration(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
	    return(Integer.toString(retrieved.getDuration()));
	}	
	public final String getJobOffset(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
	    return(Integer.toString(retrieved.getOffset()));
	}
	public final String getJobLimitValue(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
		MediaInfo retrieved = queue.findJob(deviceId, jobName);
	    return(Integer.toString(retrieved.getLimitValue()));
	}
	public final String getJobTag(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(retrieved.getTag());
	}
	public final String getJobComment(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(retrieved.getComment());	
	}
	public final String getJobNote(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(retrieved.getNote());	
	}
	public final boolean isJobLocked(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
		MediaInfo     retrieved = queue.findJob(deviceId, jobName);
		return(retrieved.isLocked());
	}		
	public final boolean isJobHidden(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
		MediaInfo     retrieved = queue.findJob(deviceId, jobName);
		return(retrieved.isHidden());
	}
	public final String getJobRatio(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(Double.toString(retrieved.getRatio()));
	}
	public final boolean isJobDefault(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(retrieved.isDefault());	
	}	
	public final String getJobGain(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(Double.toString(retrieved.getGain()));
	}	
	public final boolean isJobSelected(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(retrieved.isSelected());
	}
	public final String getJobSample(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(Integer.toString(retrieved.getSample()));
	}	
	public final String getJobDepth(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(Integer.toString(retrieved.getDepth()));
	}
	public final String getJobFps(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(Integer.toString(retrieved.getFps()));
	}
	public final String getJobLevel(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(Integer.toString(retrieved.getLevel()));
	}
	public final boolean isJobReady(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(retrieved.isReady());
	}
	public final String getJobAudioTracks(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(Integer.toString(retrieved.getAudioTracks()));
	}
	public final boolean isJobMuted(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(retrieved.isMuted());
	}
	public final boolean isJobLooped(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(retrieved.isLooped());
	}
	public final String getJobSourcePath(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
        MediaInfo retrieved = queue.findJob(deviceId, jobName);
		return(retrieved.getSourcePath());
	}
	public final String getJobOutputPath(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
        MediaInfo retrieved = queue.findJob(deviceId, jobName);
		return(retrieved.getOutputPath());
	}
	public final String getJobSize(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
		return(Integer.toString(retrieved.getSize()));
	}
	public final String getJobChannelMode(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
	    if (retrieved.getChannelMode() == 1) {
	    	return("Mono");
	    } else if (retrieved.getChannelMode() == 2) {
	    	return("Stereo");
	    } else {
	    	return("Original");
	    }		
	}
	public final String getJobSampleRate(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
	    if (retrieved.getSampleRate() == 0) {
	    	return("Original");
	    } else {
	    	return(Integer.toString(retrieved.getSampleRate()));
	    }		
	}
	public final String getJobPriority(String deviceName, String jobName) {
		String deviceId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(deviceId, jobName); 
	    return (Integer.toString(retrieved.getPriority()));
	}
	public final String getJobStatus(String deviceName, String jobName) {
		String groupId = DeviceIds.get(deviceName);
	    MediaInfo retrieved = queue.findJob(groupId, jobName);  
	    return(retrieved.getStatus());
	}
	public final void configureJob(String profileName, String grouping, String format, String preview, String title, boolean twoPass, String extension, boolean sliceLimit, String videoSize, String sampleRate, boolean interleave, String videoQuality, String ratio, boolean squishRatio, String seconds, String framerate, boolean lockFps) {
		String deviceId = DeviceIds.get(grouping);
		if (ratio.equals("")) {
			ratio = "0";
		}
        Config user = queue.getConfig();

        user.getProfile().getGeneral().setTitle(title);
        user.getProfile().getGeneral().setName(profileName);
        user.getProfile().getGeneral().setPreview(preview);
        user.getProfile().getGeneral().setTwoPass(twoPass);

        user.getProfile().getSplit().setEnabled(false);
        user.getProfile().getSplit().setValue(videoQuality);
        user.getProfile().getSplit().setAmount(Integer.parseInt(ratio));

        user.getProfile().getExtension().setValue(extension);
        user.getProfile().getExtension().setEnabled(false);

        user.getProfile().getVideo().setCodec(videoSize);
        user.getProfile().getVideo().setChannels(Integer.parseInt(sampleRate));
                    
        user.getDisplay().getOptions().getToggle().setEnabled(false);
        user.getDisplay().getOptions().getTimes().setSeconds(seconds);
        user.getDisplay().getOptions().getTimes().setFramerate(framerate);
        user.getDisplay().getLock().setEnabled(false);
        
        queue.storeProfile(deviceId, format);
        queue.saveConfig();
		
	}	
	public final void setMargins(int x1, int x2, int y1, int y2, int borderCode) {
		Config user = queue.getConfig();
		if (x1 != -32000) {
			user.getDisplay().getMargins().setLeft(x1);                    // Left
			user.getDisplay().getMargins().setRight(x2);                    // Right
			user.getDisplay().getMargins().setTop(y1);                     // Top
			user.getDisplay().getMargins().setBottom(y2);                  // Bottom
        }
        user.getDisplay().getBorder().setCode(0);
		queue.saveConfig();
	}
	public final String getCurrentMessage() {
		return(queue.getMessage());
	}
	public final void showMessage(String message) {
		view.showMessage(message);
	}
	public final void setStatusKind(String device, int mode) {
		if (mode==0) {
			view.showDone(device);
		}
		if (mode==1) {
			view.showFailed(device);
		}
		if (mode==2) {
			view.showCancelled(device);							
		}
	}	
	public final void clearView() {
		view.clear();
	}
	public final void setViewEnabled(boolean mode) {
		view.setEnabled(true);
	}	
	public final void showResult(String path) {
		queue.select(path);
	    showProfile(path, queue.getCurrentLabel(), queue.getConfig());
	    view.unlock();
	}	
    /* Status Commands */
	
    public final void showTitle(String message) {
        view.setTitle(message);
    }
	public final void showArtist(String message) {
		view.setArtist(message);
	}
	public final void setProgress(int index) {
		view.setProgress(index);
	}	
	public final void showAlbum(String message) {
		view.setAlbum(message);	
	}
	public final void showGenre(String message) {
		view.setGenre(message);
	}	
	public final void showYear(String message) {
		view.setYear(message);
	}		
	public final void showTrack(String message) {
		view.setTrack(message);
	}	
	public final void showComment(String message) {
		view.setComment(message);
	}	
	public final void showDuration(String message) {
		view.setDuration(message);
	}
    public final void showSource(String message) {
        view.setSource(message);
    }
	public final void showTarget(String message) {		
		view.setTarget(message);
	}
	public final void showIdle() {
		view.showIdle();
	}
	public final void resetView() {
		view.setTitle("No Active Conversion");	
		view.setArtist("");		
		view.setProgress( 0 );
		view.setAlbum("");
		view.setGenre("");
		view.setYear("");
		view.setTrack("");
		view.setComment("");
		view.setDuration("");	
		view.setSource("");
		view.setTarget("");
	}
	public final void showJob(ActiveJob current) {
		view.setJob(current.getLabel());
	}
	public final void hideView() {
        view.hidePanel();
    }

	public final void showSummary(String total, String background, String audio, String video) {		
		view.showSummary(total, background, audio, video);
	}
	public final void showNote(String message) {
		view.setNote(message);
	}
	public final void showFooter(String footer) {
		view.setFooter(footer);
	}
	public final void showWarning(String message) {
		view.showWarning(message);
	}
	public final void showError(String error) {
		view.showError(error);
	}
    public final void startSupport() {
        view.startSupport();
    }
	public final MainWindow getView() {
		return(view);
	}
    /**
     * Shows a job's device, label and stored configuration in the view.
     */
    public final void showProfile( String deviceName, String jobLabel, Config jobConfig)
    {
        String deviceId = DeviceIds.create(deviceName);

        view.setMarginLeft(jobConfig.getDisplay().getMargins().getLeft());
        view.setMarginRight(jobConfig.getDisplay().getMargins().getRight());
        view.setMarginTop(jobConfig.getDisplay().getMargins().getTop());
        view.setMarginBottom(jobConfig.getDisplay().getMargins().getBottom());


		view.setDeviceName(deviceId);
		view.setJobLabel(jobLabel);
		view.setProfileName(jobConfig.getProfile().getGeneral().getName());
		view.setPreview(jobConfig.getProfile().getGeneral().getPreview());
		view.setMode(jobConfig.getProfile().getGeneral().getMode());
		view.setCodec(jobConfig.getProfile().getVideo().getCodec());
		view.setChannels(Integer.toString(jobConfig.getProfile().getVideo().getChannels()));

	    view.setQueueDevice(deviceId);
	    view.setQueueLabel(jobLabel);
	    
        view.setRepeatDevice(deviceId);
        view.setRepeatLabel(jobLabel); 
        
        view.setSeconds(jobConfig.getDisplay().getOptions().getTimes().getSeconds());
        view.setFramerate(jobConfig.getDisplay().getOptions().getTimes().getFramerate());
	}	
}
