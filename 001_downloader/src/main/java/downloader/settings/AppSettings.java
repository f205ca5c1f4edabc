package downloader.settings;

public final class AppSettings 
{

		private ProgramSettings general;
		private NamedToggle toggle;
		
		public AppSettings(boolean enabled, String folder, String subfolder, int y, int x, int width, int height, boolean autoConvertValue, String tag, boolean tagged)
		{
			general = new ProgramSettings(this);
			
			general.setEnabled(enabled);
			general.setFolder(folder);
			general.setSubfolder(subfolder);
			general.getWindow().setY(y);
			general.getWindow().setX(x);
			general.getWindow().setWidth(width);
			general.getWindow().setHeight(height);
			general.getAutoConvert().setEnabled(autoConvertValue);
			
			toggle = new NamedToggle(this);
			toggle.setName(tag);
			toggle.setActive(tagged);
		}

	final public ProgramSettings getGeneral() { return general; }
	final public NamedToggle getToggle() { return toggle; }

	
	}
