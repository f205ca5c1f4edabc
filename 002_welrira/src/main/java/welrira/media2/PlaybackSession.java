package welrira.media2;

import welrira.control.AppController;
import welrira.control.ConversionController;
import welrira.exec.ConversionJob;
import welrira.media.CodecSource;
import welrira.encode.ProfileFactory;

public final class PlaybackSession {

	private ConversionController engine;
	private AppController nativePlayer;
	private ConvertJob spec;
	private MediaInfo info;
	private ConversionJob monitor;
	private CodecSource codecs;
	private boolean closed;

	public PlaybackSession(final ConversionController engine,
			final AppController nativePlayer,
			final ConvertJob spec) {

		this.engine = engine;
		this.nativePlayer = nativePlayer;
		this.spec = spec;

		closed = false;
		if (this.spec == null) {
			return;
		}
		info = this.nativePlayer.findJob(this.spec.getCategory(),
				this.spec.getProfileName());
		if (info == null) {
			return;
		}
		codecs = ProfileFactory.createProfile(info.getPath(),
				this);
		if (codecs == null) {
			return;
		}
		monitor = new ConversionJob(this);
	}

	public final ConversionController getEngine() {
		return engine;
	}

	public final void setTitle(final String title) {
		engine.showNote(title);
	}

	public final void setFooter(final String footer) {
		engine.showFooter(footer);
	}

	public final void setMediaInfo(final String title,
			final String path,
			final String bitrate,
			final String container) {

		engine.showSummary(title, path, bitrate, container);
	}

	public final String[] getOptionValues(final int index) {
		return codecs.getOptionValues(index);
	}

	public final String getOptionLabel(final int index) {
		return codecs.getOptionLabel(index);
	}

	public final void closeEngine() {
		nativePlayer.startConverter();
	}

	public final boolean isReady() {
		return nativePlayer.isIdle();
	}

	public final String getWorkingDirectory() {
		return nativePlayer.getDownloadFolder();
	}

	public final MediaInfo getInfo() {
		return info;
	}

	public final ConvertJob getSpec() {
		return spec;
	}

	public final void setOption(final int index,
			final String optionName,
			final String optionValue) {

		codecs.setOption(index, optionName, optionValue);
	}

	public final boolean isSupported() {
		return nativePlayer.isFlagSet();
	}

	public final int getOptionCount(final int index) {
		return codecs.getOptionCount(index);
	}

	public final void startMonitoring(final int index) {
		monitor.onStep(1);
	}

	public final ConversionJob getMonitor() {
		return monitor;
	}

	public final void setVolume(final String volume) {
		engine.showTitle(volume);
	}

	public final void setRate(final int rate) {
		engine.setProgress(rate);
	}

	public final void setAudioTrack(final String track) {
		engine.showAlbum(track);
	}

	public final void setSubtitle(final String subtitle) {
		engine.showGenre(subtitle);
	}

	public final void setAspect(final String aspect) {
		engine.showYear(aspect);
	}

	public final void updateStatus(final String status) {
		if (!(closed)) {
			engine.showTrack(status);
		}
	}

	public final void setVideoCodec(final String codec) {
		engine.showComment(codec);
	}

	public final void markDone() {
		closed = true;
		monitor.stop();
	}

	public final void setOutputPath(final String path) {
		engine.showDuration(path);
	}

	public final void reloadCodecs() {
		codecs.reload();
	}

	public final void setFormat(final String format) {
		engine.showSource(format);
	}

	public final String getWorkingDirectory2() {
		return System.getProperty("user.dir");
	}

	public final void setQuality(final String quality) {
		engine.showTarget(quality);
	}

	public final String getVersion() {
		return "6.00";
	}

	public final void setInputPath(final String path) {
		engine.showArtist(path);
	}

	public final void play() {
		engine.showIdle();
	}

	public final void pause() {
		engine.resetView();
	}
}
