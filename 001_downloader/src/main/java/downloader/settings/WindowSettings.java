/*
 * Holds a window's position and size as four mutable ints; the constructor assigns nothing, so
 * every value reads zero until its setter runs.
 */
package downloader.settings;

public final class WindowSettings 
{

		private int y;
		private int x;
		private int width;
		private int height;
		
		public WindowSettings(AppSettings settings)
		{
		}
		
		public final int getY() { return y; }
		public final int getX() { return x; }
		public final int getWidth() { return width; }
		public final int getHeight() { return height; }

		public final void setY(int value) { y = value; }
		public final void setX(int value) { x = value; }
		public final void setWidth(int value) { width = value; }
		public final void setHeight(int value) { height = value; }

	}
