/*
 * Ties one conversion job to the controllers that show its progress. The constructor resolves a
 * MediaInfo from the job's category and profile name, builds a CodecSource for that item's path
 * and then a ConversionJob monitor, passing itself to both so they can call back. After
 * construction the object mostly forwards calls: option queries and changes go to the codec
 * source, status and progress updates go to the engine, and settings queries go to the app
 * controller. markDone sets the closed flag, after which elapsed-time updates are dropped.
 */
package welrira.media2;

import welrira.control.AppController;
import welrira.control.ConversionController;
import welrira.exec.ConversionJob;
import welrira.media.CodecSource;
import welrira.encode.ProfileFactory;

public final class PlaybackSession {

	private ConversionController engine;
	private AppController app;
	private ConvertJob spec;
	private MediaInfo info;
	private ConversionJob monitor;
	private CodecSource codecs;
	/**
	 * Set to true only by markDone and never cleared; setTimeElapsed is the only method that reads
	 * it.
	 */
	private boolean closed;

	/**
	 * Each step needs the one before it. With a null spec, no matching MediaInfo or no codec
	 * source, construction stops there, and info, codecs and monitor stay null from that point on.
	 */
	public PlaybackSession(final ConversionController engine,
			final AppController app,
			final ConvertJob spec) {

		this.engine = engine;
		this.app = app;
		this.spec = spec;

		closed = false;
		if (this.spec == null) {
			return;
		}
		info = this.app.findJob(this.spec.getCategory(),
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

	public final void appendConsole(final String message) {
		engine.appendConsole(message);
	}

	public final void appendConsoleBold(final String footer) {
		engine.appendConsoleBold(footer);
	}

	public final void showMessage(final String title,
			final String message,
			final String style,
			final String icon) {

		engine.showMessage(title, message, style, icon);
	}

	public final String[] getOptionValues(final int index) {
		return codecs.getOptionValues(index);
	}

	public final String getOptionLabel(final int index) {
		return codecs.getOptionLabel(index);
	}

	public final void startNextConversion() {
		app.startConverter();
	}

	public final boolean isReady() {
		return app.isIdle();
	}

	public final String getDownloadFolder() {
		return app.getDownloadFolder();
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

	public final boolean isAddToItunes() {
		return app.isAddToItunes();
	}

	public final int getOptionCount(final int index) {
		return codecs.getOptionCount(index);
	}

	/**
	 * The index is not used; this always advances the monitor with step 1.
	 */
	public final void startMonitoring(final int index) {
		monitor.onStep(1);
	}

	public final ConversionJob getMonitor() {
		return monitor;
	}

	public final void setStatusText(final String status) {
		engine.setStatusText(status);
	}

	public final void setProgress(final int progress) {
		engine.setProgress(progress);
	}

	public final void setPass(final String pass) {
		engine.setPass(pass);
	}

	public final void setFilesize(final String filesize) {
		engine.setFilesize(filesize);
	}

	public final void setBitrate(final String bitrate) {
		engine.setBitrate(bitrate);
	}

	/**
	 * Ignored after markDone, while the other status setters still reach the engine.
	 */
	public final void setTimeElapsed(final String elapsed) {
		if (!(closed)) {
			engine.setTimeElapsed(elapsed);
		}
	}

	public final void setFrame(final String frame) {
		engine.setFrame(frame);
	}

	/**
	 * The flag is raised before the monitor is stopped, so any elapsed-time update issued while
	 * the monitor is stopping is already ignored.
	 */
	public final void markDone() {
		closed = true;
		monitor.stop();
	}

	public final void setTotalFrames(final String totalFrames) {
		engine.setTotalFrames(totalFrames);
	}

	public final void reloadCodecs() {
		codecs.reload();
	}

	public final void setProcessed(final String processed) {
		engine.setProcessed(processed);
	}

	/**
	 * Returns the working directory of the running JVM, read from the standard user.dir property.
	 */
	public final String getProgramFolder() {
		return System.getProperty("user.dir");
	}

	public final void setVideoLength(final String length) {
		engine.setVideoLength(length);
	}

	public final String getVersion() {
		return "6.00";
	}

	public final void setTimeRemaining(final String remaining) {
		engine.setTimeRemaining(remaining);
	}

	public final void logStats() {
		engine.logStats();
	}

	public final void resetView() {
		engine.resetView();
	}
}
