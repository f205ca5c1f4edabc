/*
 * Holds the first-run flag, application name, device and the nested window and auto-convert
 * objects. The constructor creates the nested objects once, so getWindow and getAutoConvert never
 * return null. DownloadController compares application against fixed names to choose the site
 * flag.
 */
package downloader.settings;

public final class ProgramSettings 
{

		private boolean firstRun;
		private String application;
		private String device;
		private WindowSettings window;
		private AutoConvertSettings autoConvert;
		
		public ProgramSettings(AppSettings settings)
		{
			window = new WindowSettings(settings);
			autoConvert = new AutoConvertSettings(settings);
		}

		public final boolean isFirstRun() { return firstRun; }
		final public String getApplication() { return application; }
		final public String getDevice() { return device; }
		public final WindowSettings getWindow() { return window; }
		public final AutoConvertSettings getAutoConvert() { return autoConvert; }

		public final void setFirstRun(boolean value) { firstRun = value; }
		public final void setApplication(String value) { application = value; }
		public final void setDevice(String value) { device = value; }

	
	}
