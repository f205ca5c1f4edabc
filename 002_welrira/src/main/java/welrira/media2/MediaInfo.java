/*
 * Holds the properties of one media item: title and path, video and audio codec details,
 * dimensions, cropping, sample aspect, stream and track counts, and encoder settings. Values
 * arrive only through the full constructor or through update, each of which assigns a whole set of
 * fields in one call. They leave through one getter per field, and there are no single-field
 * setters. Three has* checks report whether any field in a fixed group of numbers is nonzero.
 * update leaves the title as it was.
 */
package welrira.media2;

public final class MediaInfo {

	/**
	 * Set only by the full constructor; update never touches it, so the title stays as first
	 * given.
	 */
	private String title;
	/**
	 * Filled from the constructor argument VideoSource and from the update argument Path.
	 */
	private String path;
	private int width;
	private int height;
	private String videoCodec;
	private String audioCodec;
	private String videoProfile;
	private String audioProfile;
	private int bitrate;
	private double frameRate;
	private int channels;
	private int sampleRate;
	private int duration;
	private String container;
	private double fileSize;
	/**
	 * hasVideo and hasVideoStream, like hasAudio and hasAudioStream, are stored independently, and
	 * neither is derived from the other.
	 */
	private boolean hasVideo;
	private String language;
	private boolean hasAudio;
	private boolean hasSubtitles;
	private boolean interlaced;
	/**
	 * videoLevel and level are separate fields fed from separate arguments.
	 */
	private int videoLevel;
	private int videoRefFrames;
	private int cropTop;
	private int cropBottom;
	private int cropLeft;
	private int cropRight;
	private int sarWidth;
	private int sarHeight;
	private String audioFormat;
	private String audioChannels;
	private String subtitleFormat;
	private boolean variableBitrate;
	/**
	 * Receives the iFrameOnly argument in both the constructor and update.
	 */
	private boolean keyframes;
	private double aspectRatio;
	private boolean progressive;
	private double displayRatio;
	private boolean deinterlace;
	private int audioTracks;
	private int subtitleTracks;
	private int chapters;
	private int bframes;
	private boolean hasAudioStream;
	private int level;
	private boolean hasVideoStream;
	private boolean lossless;
	private String encoder;
	private String muxer;
	private int bufferSize;
	private int gopSize;
	private int threads;
	private int timebase;
	private String metadata;

	/**
	 * Leaves every number at zero, every flag false and every string null, so all three has*
	 * checks return false until update is called.
	 */
	public MediaInfo() {
	}

	/**
	 * Copies each argument into its field without checks, so negative sizes or null strings are
	 * kept as given. Many neighbouring parameters share a type, such as the four crop ints or the
	 * run of booleans, so arguments passed in the wrong order still compile and end up in the
	 * wrong fields.
	 */
	public MediaInfo(final String title,
			final String VideoSource,
			final int width,
			final int height,
			final String videoCodec,
			final String audioCodec,
			final String videoProfile,
			final String audioProfile,
			final int bitrate,
			final double frameRate,
			final int channels,
			final int sampleRate,
			final int duration,
			final String container,
			final double fileSize,
			final boolean hasVideo,
			final String language,
			final boolean hasAudio,
			final boolean hasSubtitles,
			final boolean interlaced,
			final int videoLevel,
			final int videoRefFrames,
			final int cropTop,
			final int cropBottom,
			final int cropLeft,
			final int cropRight,
			final int sarWidth,
			final int sarHeight,
			final String audioFormat,
			final String audioChannels,
			final String subtitleFormat,
			final boolean variableBitrate,
			final boolean iFrameOnly,
			final double aspectRatio,
			final boolean progressive,
			final double displayRatio,
			final boolean deinterlace,
			final int audioTracks,
			final int subtitleTracks,
			final int chapters,
			final int bframes,
			final boolean hasAudioStream,
			final int level,
			final boolean hasVideoStream,
			final boolean lossless,
			final String encoder,
			final String muxer,
			final int bufferSize,
			final int gopSize,
			final int threads,
			final int timebase,
			final String metadata) {

		this.title = title;
		this.path = VideoSource;
		this.width = width;
		this.height = height;
		this.videoCodec = videoCodec;
		this.audioCodec = audioCodec;
		this.videoProfile = videoProfile;
		this.audioProfile = audioProfile;
		this.bitrate = bitrate;
		this.frameRate = frameRate;
		this.channels = channels;
		this.sampleRate = sampleRate;
		this.duration = duration;
		this.container = container;
		this.fileSize = fileSize;
		this.hasVideo = hasVideo;
		this.language = language;
		this.hasAudio = hasAudio;
		this.hasSubtitles = hasSubtitles;
		this.interlaced = interlaced;
		this.videoLevel = videoLevel;
		this.videoRefFrames = videoRefFrames;
		this.cropTop = cropTop;
		this.cropBottom = cropBottom;
		this.videoLevel = videoLevel;
		this.cropLeft = cropLeft;
		this.cropRight = cropRight;
		this.sarWidth = sarWidth;
		this.sarHeight = sarHeight;
		this.audioFormat = audioFormat;
		this.audioChannels = audioChannels;
		this.subtitleFormat = subtitleFormat;
		this.variableBitrate = variableBitrate;
		this.keyframes = iFrameOnly;
		this.aspectRatio = aspectRatio;
		this.progressive = progressive;
		this.displayRatio = displayRatio;
		this.deinterlace = deinterlace;
		this.audioTracks = audioTracks;
		this.subtitleTracks = subtitleTracks;
		this.chapters = chapters;
		this.bframes = bframes;
		this.hasAudioStream = hasAudioStream;
		this.level = level;
		this.hasVideoStream = hasVideoStream;
		this.lossless = lossless;
		this.encoder = encoder;
		this.muxer = muxer;
		this.bufferSize = bufferSize;
		this.gopSize = gopSize;
		this.threads = threads;
		this.timebase = timebase;
		this.metadata = metadata;
	}

	public final String getTitle() {
		return title;
	}

	public final String getPath() {
		return path;
	}

	public final String getVideoCodec() {
		return videoCodec;
	}

	public final String getAudioCodec() {
		return audioCodec;
	}

	public final String getVideoProfile() {
		return videoProfile;
	}

	public final String getAudioProfile() {
		return audioProfile;
	}

	public final String getContainer() {
		return container;
	}

	public final String getLanguage() {
		return language;
	}

	public final String getAudioFormat() {
		return audioFormat;
	}

	public final String getAudioChannels() {
		return audioChannels;
	}

	public final String getSubtitleFormat() {
		return subtitleFormat;
	}

	public final double getFrameRate() {
		return frameRate;
	}

	public final double getFileSize() {
		return fileSize;
	}

	public final double getAspectRatio() {
		return aspectRatio;
	}

	public final double getDisplayRatio() {
		return displayRatio;
	}

	public final boolean getHasVideo() {
		return hasVideo;
	}

	public final boolean getHasAudio() {
		return hasAudio;
	}

	public final boolean getHasSubtitles() {
		return hasSubtitles;
	}

	public final boolean getInterlaced() {
		return interlaced;
	}

	public final boolean getVariableBitrate() {
		return variableBitrate;
	}

	/**
	 * Returns the value that was passed as iFrameOnly.
	 */
	public final boolean getKeyframes() {
		return keyframes;
	}

	public final boolean getProgressive() {
		return progressive;
	}

	public final boolean getDeinterlace() {
		return deinterlace;
	}

	public final boolean getHasAudioStream() {
		return hasAudioStream;
	}

	public final boolean getHasVideoStream() {
		return hasVideoStream;
	}

	public final boolean getLossless() {
		return lossless;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public final int getBitrate() {
		return bitrate;
	}

	public final int getChannels() {
		return channels;
	}

	public final int getSampleRate() {
		return sampleRate;
	}

	public final int getDuration() {
		return duration;
	}

	public final int getVideoLevel() {
		return videoLevel;
	}

	public final int getVideoRefFrames() {
		return videoRefFrames;
	}

	public final int getCropTop() {
		return cropTop;
	}

	public final int getCropBottom() {
		return cropBottom;
	}

	public final int getCropLeft() {
		return cropLeft;
	}

	public final int getCropRight() {
		return cropRight;
	}

	public final int getSarWidth() {
		return sarWidth;
	}

	public final int getSarHeight() {
		return sarHeight;
	}

	public final int getAudioTracks() {
		return audioTracks;
	}

	public final int getSubtitleTracks() {
		return subtitleTracks;
	}

	public final int getChapters() {
		return chapters;
	}

	public final int getBframes() {
		return bframes;
	}

	public final int getLevel() {
		return level;
	}

	public final String getEncoder() {
		return encoder;
	}

	public final String getMuxer() {
		return muxer;
	}

	public final String getMetadata() {
		return metadata;
	}

	public final int getBufferSize() {
		return bufferSize;
	}

	public final int getGopSize() {
		return gopSize;
	}

	public final int getThreads() {
		return threads;
	}

	public final int getTimebase() {
		return timebase;
	}

	/**
	 * Makes the same assignments as the full constructor except for the title. Every other field
	 * is overwritten, so callers must pass the current value for anything they mean to keep; for
	 * example, passing 0 for duration clears it even if only the path is meant to change.
	 */
	public final void update(final String Path,
			final int width,
			final int height,
			final String videoCodec,
			final String audioCodec,
			final String videoProfile,
			final String audioProfile,
			final int bitrate,
			final double frameRate,
			final int channels,
			final int sampleRate,
			final int duration,
			final String container,
			final double fileSize,
			final boolean hasVideo,
			final String language,
			final boolean hasAudio,
			final boolean hasSubtitles,
			final boolean interlaced,
			final int videoLevel,
			final int videoRefFrames,
			final int cropTop,
			final int cropBottom,
			final int cropLeft,
			final int cropRight,
			final int sarWidth,
			final int sarHeight,
			final String audioFormat,
			final String audioChannels,
			final String subtitleFormat,
			final boolean variableBitrate,
			final boolean iFrameOnly,
			final double aspectRatio,
			final boolean progressive,
			final double displayRatio,
			final boolean deinterlace,
			final int audioTracks,
			final int subtitleTracks,
			final int chapters,
			final int bframes,
			final boolean hasAudioStream,
			final int level,
			final boolean hasVideoStream,
			final boolean lossless,
			final String encoder,
			final String muxer,
			final int bufferSize,
			final int gopSize,
			final int threads,
			final int timebase,
			final String metadata) {

		path = Path;
		this.width = width;
		this.height = height;
		this.videoCodec = videoCodec;
		this.audioCodec = audioCodec;
		this.videoProfile = videoProfile;
		this.audioProfile = audioProfile;
		this.bitrate = bitrate;
		this.frameRate = frameRate;
		this.channels = channels;
		this.sampleRate = sampleRate;
		this.duration = duration;
		this.container = container;
		this.fileSize = fileSize;
		this.hasVideo = hasVideo;
		this.language = language;
		this.hasAudio = hasAudio;
		this.hasSubtitles = hasSubtitles;
		this.interlaced = interlaced;
		this.videoLevel = videoLevel;
		this.videoRefFrames = videoRefFrames;
		this.cropTop = cropTop;
		this.cropBottom = cropBottom;
		this.videoLevel = videoLevel;
		this.cropLeft = cropLeft;
		this.cropRight = cropRight;
		this.sarWidth = sarWidth;
		this.sarHeight = sarHeight;
		this.audioFormat = audioFormat;
		this.audioChannels = audioChannels;
		this.subtitleFormat = subtitleFormat;
		this.variableBitrate = variableBitrate;
		this.keyframes = iFrameOnly;
		this.aspectRatio = aspectRatio;
		this.progressive = progressive;
		this.displayRatio = displayRatio;
		this.deinterlace = deinterlace;
		this.audioTracks = audioTracks;
		this.subtitleTracks = subtitleTracks;
		this.chapters = chapters;
		this.bframes = bframes;
		this.hasAudioStream = hasAudioStream;
		this.level = level;
		this.hasVideoStream = hasVideoStream;
		this.lossless = lossless;
		this.encoder = encoder;
		this.muxer = muxer;
		this.bufferSize = bufferSize;
		this.gopSize = gopSize;
		this.threads = threads;
		this.timebase = timebase;
		this.metadata = metadata;
	}

	/**
	 * True when any of videoLevel, videoRefFrames, cropTop or cropBottom is nonzero. For example,
	 * videoLevel 0, videoRefFrames 0, cropTop 0 and cropBottom 8 gives true, while all four at 0
	 * gives false. Negative values count as nonzero.
	 */
	public final boolean hasVideoInfo() {
		if ((videoLevel != 0) || (videoRefFrames != 0) || (cropTop != 0)
				|| (cropBottom != 0)) {
			return true;
		}
		return false;
	}

	/**
	 * Checks cropLeft, cropRight, sarWidth and sarHeight in the same way; sarWidth 1 with the
	 * other three at 0 already gives true.
	 */
	public final boolean hasCropInfo() {
		if ((cropLeft != 0) || (cropRight != 0) || (sarWidth != 0)
				|| (sarHeight != 0)) {
			return true;
		}
		return false;
	}

	/**
	 * True when sampleRate or duration is nonzero; for example, sampleRate 0 with duration 120
	 * gives true. Bitrate, frameRate and fileSize play no part in the result.
	 */
	public final boolean hasTimingInfo() {
		if ((sampleRate != 0) || (duration != 0)) {
			return true;
		}
		return false;
	}
}
