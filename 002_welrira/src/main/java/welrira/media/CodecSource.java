/*
 * Abstract source of codec options addressed by index, with a count, a label, selectable values, a
 * setter and a reload.
 */
package welrira.media;

public abstract class CodecSource {

	public abstract int getOptionCount(int index);

	public abstract String getOptionLabel(int index);

	public abstract String[] getOptionValues(int index);

	public abstract void setOption(int index, String optionName, String optionValue);

	public abstract void reload();
}
