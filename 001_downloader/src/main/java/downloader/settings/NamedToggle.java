package downloader.settings;

public final class NamedToggle 
{

		private String name;
		private boolean active;
		
		public NamedToggle(AppSettings settings)
		{
		}

		final public String getName() { return name; }
		public final boolean isActive() { return active; }

		public final void setName(String value) { name = value; }
		public final void setActive(boolean value) { active = value; }

	
	}
