/*
 * Sits between MainWindow and DownloadController. It builds the controller with itself as the
 * callback, forwards view requests to it, and turns controller updates into table-row and window
 * calls on the view. The settings getters and setters work on the controller's AppSettings object
 * directly, and each setter saves the whole file through controller.saveSettings. start must run
 * before any settings method, because the controller loads settings only in initialize.
 */
package downloader.controller;

import downloader.MainWindow;
import downloader.settings.AppSettings;
import downloader.task.DownloadItem;

public final class DownloadFacade 
{

	private MainWindow view;
	private DownloadController controller;
	
	// Construction
	
	public DownloadFacade(MainWindow view)
	{
		this.view = view;
		// Passing this lets the controller call back into addDownload(DownloadItem),
		// updateDownload, addToItunes and loadSettings.
		this.controller = new DownloadController(this);
	}
	
	// Initialization
	
	public final void start() 	
	{
		controller.initialize();
	}

	public final DownloadController getController() 
	{
		return controller;
	}

	// Downloading
	
	public final void addDownload(String url, String fileName)
	{
		// This overload starts a download; the DownloadItem overload only adds its table row.
		controller.startDownload(url, fileName);
	}

	public final void cancelDownload(int selectedDownload) 
	{
		controller.cancelDownload(selectedDownload);
	}

	public final void removeDownload(int selectedDownload) 
	{
		controller.removeDownload(selectedDownload);
	}

	// Settings
	
	public final boolean isFirstRun() 
	{
		AppSettings settings = controller.getSettings();
		
		return settings.getGeneral().isFirstRun();
	}

	public final void setFirstRun(boolean firstRun)
	{
		AppSettings settings = controller.getSettings();
		
		settings.getGeneral().setFirstRun(firstRun);
		// Saves immediately, writing every setting, not just the flag.
		controller.saveSettings();
	}

	public final String getApplication() 
	{
		AppSettings settings = controller.getSettings(); 
		
		return settings.getGeneral().getApplication();
	}
	
	public final String getDevice()
	{
		AppSettings settings = controller.getSettings();

		return settings.getGeneral().getDevice();
	}

	public final void setDevice(String device) 
	{
		AppSettings settings = controller.getSettings();
		
		settings.getGeneral().setDevice(device);
		controller.saveSettings();
	}
	
	public final void saveSettings(int y, int x, int width, int height, String downloadFolder, boolean addToItunes, boolean autoConvert)
	{
		AppSettings settings = controller.getSettings();
		
		// When y equals -32000 all four window bounds are left unchanged; the folder and options
		// are still stored and saved.
		if ( y != -32000 ) {
			
			settings.getGeneral().getWindow().setY(y);
			settings.getGeneral().getWindow().setX(x);
			settings.getGeneral().getWindow().setWidth(width);
			settings.getGeneral().getWindow().setHeight(height);
		}

		settings.getGeneral().getAutoConvert().setEnabled(autoConvert);

		settings.getDownload().setFolder(downloadFolder);
		settings.getDownload().setAddToItunes(addToItunes);
		
		controller.saveSettings();
	}

	public final int getSiteFlag()
	{
		return controller.getSiteFlag();
	}
	
	public final boolean isSiteEnabled(String siteName)
	{
		return controller.isSiteEnabled(siteName);
	}
	

	// GUI
	
	public final void addDownload(DownloadItem item) 
	{
 	    // Later updateDownload calls address rows by the item's DownloadList index, so rows are
 	    // assumed to be appended in the same order as items.
 	    view.addTableRow(item.getFileName(), item.getSize(), item.getDownloaded(), item.getStatus(), item.getPercentDone(), item.getSpeed(), item.getEta());
	}

	public final void updateDownload(int index, DownloadItem item)
	{
 	    view.updateTableRow(index, item.getFileName(), item.getSize(), item.getDownloaded(), item.getStatus(), item.getPercentDone(), item.getSpeed(), item.getEta());
	}
	
	public final void addToItunes(String fileName) 
	{
		view.addToItunes(fileName);
	}

	public final MainWindow getView() 
	{
		return view;
	}
	
	public final void loadSettings(AppSettings settings) 
	{
		// Copies window bounds, folder and the add option to the view; device and auto-convert are
		// not passed on.
		view.setShellY(settings.getGeneral().getWindow().getY());
		view.setShellX(settings.getGeneral().getWindow().getX());
		view.setShellWidth(settings.getGeneral().getWindow().getWidth());
		view.setShellHeight(settings.getGeneral().getWindow().getHeight());
		
		view.setFolder(settings.getDownload().getFolder());

		view.setITunesSelected(settings.getDownload().isAddToItunes());
		
	}

}
