/*
 * Root of the in-memory settings tree. The constructor builds a ProgramSettings for general values
 * and a NamedToggle for download values, then fills both from its flat argument list. The getters
 * return the same child objects each time, so changes made through them are seen by every holder
 * of this AppSettings.
 */
package downloader.settings;

public final class AppSettings 
{

		private ProgramSettings general;
		private NamedToggle download;
		
		public AppSettings(boolean firstRun, String application, String device, int y, int x, int width, int height, boolean autoConvert, String downloadFolder, boolean addToItunes)
		{
			general = new ProgramSettings(this);
			
			general.setFirstRun(firstRun);
			general.setApplication(application);
			general.setDevice(device);
			general.getWindow().setY(y);
			general.getWindow().setX(x);
			general.getWindow().setWidth(width);
			general.getWindow().setHeight(height);
			general.getAutoConvert().setEnabled(autoConvert);
			
			download = new NamedToggle(this);
			download.setFolder(downloadFolder);
			download.setAddToItunes(addToItunes);
		}

	final public ProgramSettings getGeneral() { return general; }
	final public NamedToggle getDownload() { return download; }

	
	}
