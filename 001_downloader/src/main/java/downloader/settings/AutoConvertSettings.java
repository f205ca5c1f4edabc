/*
 * Holds the auto-convert flag, false until set; the constructor ignores its argument.
 */
package downloader.settings;

public final class AutoConvertSettings 
{

		private boolean enabled;
		
		public AutoConvertSettings(AppSettings settings)
		{
		}
		
		public final boolean isEnabled() { return enabled; }
		public final void setEnabled(boolean value) { enabled = value; }

	}
