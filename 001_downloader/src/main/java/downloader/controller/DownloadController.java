/*
 * Coordinates downloads and settings for the view reached through DownloadFacade. initialize loads
 * the XML settings; on a first run it creates folders, sets a default download folder and saves,
 * then pushes the settings to the view. startDownload registers an item in the DownloadList and
 * hands it to a Downloader that shares one HttpSession. updateProgress and finishDownload format
 * the item's text fields and refresh its table row by list index. The settings field is set only
 * in initialize, so every method that reads it needs initialize to have run first.
 */
package downloader.controller;

import downloader.settings.AppSettings;
import downloader.task.DownloadItem;
import downloader.task.DownloadList;
import downloader.task.worker.Downloader;
import downloader.task.worker.HttpSession;
import downloader.xml.roottypes.Settings;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;

public class DownloadController 
{

	/**
	 * Receives every view update; the no-argument constructor leaves this and all other fields
	 * null.
	 */
	private DownloadFacade facade;
	private AppSettings settings;
	private DownloadList downloads;
	private HttpSession session;
	
	// Construction
	
	public DownloadController(DownloadFacade facade)
	{
		this.facade = facade;
		// List positions serve as row indexes for refreshItem, cancelDownload and removeDownload.
		downloads = new DownloadList();
		// This one session is passed to every Downloader started by this controller.
		session = new HttpSession();
	}
	
	// Initialization
	
	public final void initialize() 
	{
		String settingsName = "Settings/Program.xml";
		String settingsPath = resolveSettingsPath(settingsName);

		// settingsPath is either the folder found by resolveSettingsPath or the working directory.
		settings = Settings.loadSettings(settingsPath, settingsName).getSettings();
		
		// createFolders runs before the folder is set, so the saved Downloads path already exists
		// on disk on both branches.
		if ( settings.getGeneral().isFirstRun() == true ) {
			
			createFolders();
			
			String folder = "";
			
			if ( System.getProperty("os.name").startsWith("Windows") == true ) {
				folder = System.getProperty("user.home") + "/My Documents";
			} 
			else {
				folder = System.getProperty("user.home");
			}
					
			settings.getDownload().setFolder(folder + "/ExampleVendor/Downloads");
			// This method leaves firstRun unchanged; only the chosen folder is stored here.
			saveSettings();

		}
				
		// Runs on every start, after any first-run changes, so the view shows the saved folder.
		facade.loadSettings(settings);

	}

	/**
	 * Creates any missing vendor folders under the documents folder and, on Windows, the
	 * application-data folders. It then copies the bundled Program.xml from the working directory
	 * into the Windows settings folder if none is there yet.
	 */
	private void createFolders() 
	{
		String documents;
		String appData;
		
		if ( System.getProperty("os.name").startsWith("Windows") == true ) {
			documents = System.getProperty("user.home") + "/My Documents";
			appData = System.getProperty("user.home") + "/Application Data";
		}	
		else {
			documents = System.getProperty("user.home");
			// On other systems the application-data path is the working directory, but only the
			// two documents folders are created below.
			appData = System.getProperty("user.dir");
		}

		String srcFolder = System.getProperty("user.dir"); 
		
		// Make sure all folders exist		
		
		String[] folders; 
		
		
		if ( System.getProperty("os.name").startsWith("Windows") == true ) {
						
			folders = new String[] { documents + "/ExampleVendor", documents + "/ExampleVendor/Downloads", documents + "/Sample Studio/Videos", appData + "/ExampleVendor", appData + "/ExampleVendor/DownloaderApp", appData + "/ExampleVendor/DownloaderApp/Settings" 
					                      };
		}
		else {
			
			folders = new String[] { documents + "/ExampleVendor", documents + "/ExampleVendor/Downloads" 
					              };			
		}
		
		for ( int i=0; i < folders.length; i++ ) {

			String folder = folders[i];
			
			// mkdirs also creates missing parents, so the array order is not what makes nested
			// folders appear.
			if ( fileExists(folder) == false ) {
				
				new File(folder).mkdirs();
			}	
		}
				
		// Make sure the settings file exists
		
		String settingsFile;
			
		if ( System.getProperty("os.name").startsWith("Windows") == true ) {

			settingsFile = appData + "/ExampleVendor/DownloaderApp/Settings/Program.xml";

			try {

				// Copy file unless it already exists
					
				if ( fileExists(settingsFile) == true ) {
					// An existing settings file is kept as is, so user edits are not overwritten.
					return;
				}
				
				// An IOException from the copy is caught and ignored, so initialize still
				// continues.
				copyFile(srcFolder + "/Settings/Program.xml", settingsFile);
					
			} 
			catch (Exception e) { }
		}
		
	}


	/**
	 * Returns folder when folder + settingsName exists, else the working directory. For example,
	 * on Windows it returns the per-user application-data program folder when its
	 * Settings/Program.xml exists.
	 */
	private String resolveSettingsPath(String settingsName) 
	{
		String folder = "Application Data";

		if ( System.getProperty("os.name").startsWith("Windows") == true ) {
			folder = System.getProperty("user.home") + "/Application Data/ExampleVendor/DownloaderApp/";
		}
		
		String path = folder + settingsName;

		if ( fileExists(path) == true ) {
			return folder;
		}

		
		// Fallback points at the settings copy shipped beside the program.
		return System.getProperty("user.dir");
	}

	// Downloading
	
	public final void startDownload(String url, String fileName) 
	{
		// The folder string is read now, so a folder changed later affects only new downloads.
		DownloadItem item = downloads.addItem(url, settings.getDownload().getFolder(), fileName);
		
		facade.addDownload(item);
			
		// Only the facade, item and shared session are given to the Downloader; the controller
		// keeps no reference to it.
		new Downloader(facade, item, session);
	}

	/**
	 * Turns raw byte counts into display strings, dividing by 1000 for KB. Example: progress
	 * 250000, size 1000000 and speed 50000 give "250.0 KB", "50.00 KB/s", size "1,000.0 KB",
	 * "25%", and 750 KB left at 50 KB/s, so ETA "00:00:15".
	 */
	public final void updateProgress(double progress, long size, double speed, final DownloadItem item) 
	{
		DecimalFormat dl = new DecimalFormat("#,###,##0.0");
		DecimalFormat ds = new DecimalFormat("###,##0.00");
		double bytesPerKb = 1000;
		double numerator = 0;
		double denominator = 0;
		
		numerator = progress / bytesPerKb;
		item.setDownloaded(dl.format(numerator) + " KB");
		
		numerator = speed / bytesPerKb;
		item.setSpeed(ds.format(numerator) + " KB/s");

		// A size of 0 is treated as unknown, which skips the status, percentage and ETA.
		if ( size != 0 ) {
			
			numerator = progress / bytesPerKb;
			denominator = size / bytesPerKb;
			
			item.setSize(dl.format(denominator) + " KB");
			item.setStatus("Downloading...");

			// The int cast truncates, so 99.9 shows as "99%".
			item.setPercentDone(String.valueOf((int) ((numerator / denominator) * 100)) + "%");	
			
			// Time remaining
			
			numerator = denominator - numerator;
			denominator = speed / bytesPerKb;			

			int hours;
			int minutes;
			int seconds;
			
			// Seconds left are remaining KB divided by KB per second, then split up; for example,
			// 3725 s gives 1 h, 2 min and 5 s, shown as "01:02:05".
			seconds = (int) (numerator / denominator);
			hours = seconds / 3600; 
			minutes = (seconds % 3600) / 60; 
			seconds = (seconds % 3600) % 60; 
			
			item.setEta((hours < 10 ? "0" : "") + hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds);
		}
		else {
			
			item.setSize("Unknown");
		}
	
		refreshItem(item);
	}

	/**
	 * On success the size column takes the downloaded text, and .mp4 files go to the view when the
	 * add option is on. On failure the progress columns are cleared while the status text is left
	 * as it was.
	 */
	public final void finishDownload(DownloadItem item, boolean success) 
	{
		if ( success == true ) {
			
			item.setSize(item.getDownloaded());
			item.setStatus("Download Complete");

			item.setSpeed("");
			item.setEta("");
			refreshItem(item);

			// The check is case-sensitive, so only names ending in lowercase ".mp4" are handed on.
			if ( item.getFileName().endsWith(".mp4") == true ) {
				if ( settings.getDownload().isAddToItunes() == true ) {
					facade.addToItunes(item.getDirectory() + "/" + item.getFileName());
				}
			}
			
			
		}
		else {
			
			// Fails
			
			item.setSize("");
			item.setDownloaded("");
			item.setPercentDone("");
			item.setSpeed("");
			item.setEta("");
			refreshItem(item);
		}
		
	}
	
	/**
	 * Looks the index up on every refresh instead of storing it in the item.
	 */
	private void refreshItem(DownloadItem item)
	{
		int index = downloads.indexOf(item);
		
		// the row may have been removed while its download still runs
		if ( index != -1 ) {
 	    facade.updateDownload(index, item);
		}

	}
	
	
	public final void cancelDownload(int selectedDownload) 
	{
		// Only the item status changes; nothing in this method touches the running Downloader.
		DownloadItem item = downloads.getItem(selectedDownload); 

		item.setStatus("Cancelled");
		
	}
	
	public final void removeDownload(int selectedDownload) 
	{
		downloads.removeItem(selectedDownload);
	}

	public final AppSettings getSettings() 
	{
		return settings;
	}
	
	public final void saveSettings() 
	{
		String settingsName = "Settings/Program.xml";
		String settingsPath = resolveSettingsPath(settingsName);
		
		// Wraps the settings in the XML element type and writes to the location that
		// resolveSettingsPath picks, the same rule initialize used.
		Settings.saveSettings(new downloader.xml.elementtypes.Settings(settings), settingsPath, settingsName);
	}

	/**
	 * Maps the application name to a single-bit flag; an unrecognised name keeps the default 0x01,
	 * the same as the first name.
	 */
	public final int getSiteFlag() 
	{
		int flag;
		
		flag = 0x01;
		
		if ( settings.getGeneral().getApplication().equals("YouTube Downloader App") == true ) {
			flag = 0x01;
		}

		if ( settings.getGeneral().getApplication().equals("MySpace Downloader App") == true ) {
			flag = 0x02;
		}

		if ( settings.getGeneral().getApplication().equals("Veoh Downloader App") == true ) {
			flag = 0x04;
		}

		if ( settings.getGeneral().getApplication().equals("Dailymotion Downloader App") == true ) {
			flag = 0x08;
		}

		if ( settings.getGeneral().getApplication().equals("Metacafe Downloader App") == true ) {
			flag = 0x10;
		}

		return flag;
	}

	/**
	 * Returns true only when siteName is the exact lowercase key paired with the configured
	 * application name; any other pairing falls through to false.
	 */
	public final boolean isSiteEnabled(String siteName) 
	{
		if ( siteName.equals("youtube") == true ) {
		if ( settings.getGeneral().getApplication().equals("YouTube Downloader App") == true ) {
			return true;
		}
		}

		if ( siteName.equals("myspace") == true ) {
		if ( settings.getGeneral().getApplication().equals("MySpace Downloader App") == true ) {
			return true;
		}
		}

		if ( siteName.equals("veoh") == true ) {
		if ( settings.getGeneral().getApplication().equals("Veoh Downloader App") == true ) {
			return true;
		}
		}

		if ( siteName.equals("dailymotion") == true ) {
		if ( settings.getGeneral().getApplication().equals("Dailymotion Downloader App") == true ) {
			return true;
		}
		}

		if ( siteName.equals("metacafe") == true ) {
		if ( settings.getGeneral().getApplication().equals("Metacafe Downloader App") == true ) {
			return true;
		}
		}

		return false;
	}
	
	/**
	 * Leaves facade, downloads, session and settings null.
	 */
	public DownloadController()
	{
	}
	
	// Files

	private static void copyFile(String srFile, String dtFile) throws IOException
	{
		// Copies character by character through a FileReader and FileWriter; try-with-resources
		// closes both even when a read fails.
		File f1 = new File(srFile);
		File f2 = new File(dtFile);

		try (FileReader in = new FileReader(f1); FileWriter out = new FileWriter(f2)) {
			int c;

			while ((c = in.read()) != -1)
			  out.write(c);
		}

	}
	
	/**
	 * Returns true for directories as well as files.
	 */
	public static boolean fileExists(String path)
	{
		File myFile = new File(path);

		return myFile.exists();
	}
	
}
