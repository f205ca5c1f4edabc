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
	
	public final void addDownload(String file, String folder)
	{
		controller.startDownload(file, folder);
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
	
	public final boolean isEnabled() 
	{
		AppSettings settings = controller.getSettings2();
		
		return settings.getGeneral().isEnabled();
	}

	public final void disable(boolean value)
	{
		AppSettings settings = controller.getSettings2();
		
		settings.getGeneral().setEnabled(false);
		controller.saveSettings();
	}

	public final String getFolder() 
	{
		AppSettings settings = controller.getSettings2(); 
		
		return settings.getGeneral().getFolder();
	}
	
	public final String getPath()
	{
		AppSettings settings = controller.getSettings2();

		return settings.getGeneral().getSubfolder();
	}

	public final void setDevice(String string) 
	{
		AppSettings settings = controller.getSettings2();
		
		settings.getGeneral().setSubfolder(string);
		controller.saveSettings();
	}
	
	public final void saveSettings(int y, int x, int width, int height, String name, boolean active, boolean useScalix)
	{
		AppSettings settings = controller.getSettings2();
		
		if ( y != -32000 ) {
			
			settings.getGeneral().getWindow().setY(y);
			settings.getGeneral().getWindow().setX(x);
			settings.getGeneral().getWindow().setWidth(width);
			settings.getGeneral().getWindow().setHeight(height);
		}

		settings.getGeneral().getAutoConvert().setEnabled(useScalix);

		settings.getToggle().setName(name);
		settings.getToggle().setActive(active);
		
		controller.saveSettings();
	}

	public final int getSites()
	{
		return controller.getSiteFlag();
	}
	
	public final boolean isSiteEnabled(String string)
	{
		return controller.isSiteEnabled(string);
	}
	

	// GUI
	
	public final void addDownload(DownloadItem item) 
	{
 	    view.addTableRow(item.getFileName(), item.getSize(), item.getProgress(), item.getStatus(), item.getRemaining(), item.getSpeed(), item.getError());
	}

	public final void updateDownload(int index, DownloadItem item)
	{
 	    view.updateTableRow(index, item.getFileName(), item.getSize(), item.getProgress(), item.getStatus(), item.getRemaining(), item.getSpeed(), item.getError());
	}
	
	public final void setName(String string) 
	{
		view.addToItunes(string);
	}

	public final MainWindow getView() 
	{
		return view;
	}
	
	public final void loadSettings(AppSettings settings) 
	{
		view.setShellY(settings.getGeneral().getWindow().getY());
		view.setShellX(settings.getGeneral().getWindow().getX());
		view.setShellWidth(settings.getGeneral().getWindow().getWidth());
		view.setShellHeight(settings.getGeneral().getWindow().getHeight());
		
		view.setFolder(settings.getToggle().getName());

		view.setITunesSelected(settings.getToggle().isActive());
		
	}

}
