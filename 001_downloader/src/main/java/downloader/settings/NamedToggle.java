/*
 * Holds the download folder and the addToItunes flag read by DownloadController; they start as
 * null and false, and the constructor argument is not stored.
 */
package downloader.settings;

public final class NamedToggle 
{

		private String folder;
		private boolean addToItunes;
		
		public NamedToggle(AppSettings settings)
		{
		}

		final public String getFolder() { return folder; }
		public final boolean isAddToItunes() { return addToItunes; }

		public final void setFolder(String value) { folder = value; }
		public final void setAddToItunes(boolean value) { addToItunes = value; }

	
	}
