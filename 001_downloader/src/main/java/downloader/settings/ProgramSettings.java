package downloader.settings;

public final class ProgramSettings 
{

		private boolean enabled;
		private String folder;
		private String subfolder;
		private WindowSettings window;
		private AutoConvertSettings autoConvert;
		
		public ProgramSettings(AppSettings settings)
		{
			window = new WindowSettings(settings);
			autoConvert = new AutoConvertSettings(settings);
		}

		public final boolean isEnabled() { return enabled; }
		final public String getFolder() { return folder; }
		final public String getSubfolder() { return subfolder; }
		public final WindowSettings getWindow() { return window; }
		public final AutoConvertSettings getAutoConvert() { return autoConvert; }

		public final void setEnabled(boolean value) { enabled = value; }
		public final void setFolder(String value) { folder = value; }
		public final void setSubfolder(String subfolder_) { subfolder = subfolder_; }

	
	}
