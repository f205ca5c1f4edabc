/*
 * Sets up a single MPEG-4 preset at a 128x96 frame size and answers catalog lookups, mostly with
 * fixed strings. The constructor builds one CodecEntry from the private arrays and appends it to
 * the inherited entries list; the field initializers run before that body. Only formatScaled and
 * buildArgsScaled branch on their input, both keyed on the quality level alone.
 */
package welrira.media.codec.preset.small;

import welrira.media2.CodecCatalog;
import welrira.media2.CodecEntry;

public final class SmallFramePresets extends CodecCatalog
{
	public SmallFramePresets()
	{
		CodecEntry mpegEntry = new CodecEntry(primaryCodec, secondaryCodec, primaryCodecOptions, rateControlModes, twoPassModes, defaultRateModes,
				videoBitrateOptions, channelModes, sampleRateOptions);
		mpegEntry.addEntry(audioFormat, audioBitrateOptions, videoBitrateLimits, videoFrameRateOptions, frameRateOptions, frameSizeOptions);
		entries.add(mpegEntry);
	}
	private String primaryCodec = CodecEntry.mpeg4Codec;
	private String secondaryCodec = CodecEntry.aacLcFormat;
	private String[] primaryCodecOptions = {CodecEntry.simpleProfile};
	private String[] rateControlModes = {"ABR","Automated 2-Pass"};
	private String[] twoPassModes = {"Original"};
	private String[] defaultRateModes = {"ABR"};
	private String[] videoBitrateOptions = {"32","48","64"};
	private String[] channelModes = {"Original","Mono","Stereo"};
	private String[] sampleRateOptions = {"Original","24000","44100","48000"};
	private String audioFormat = CodecEntry.unrestrictedMode;
	private String[] audioBitrateOptions = {"32","48","64","80","96"};
	/**
	 * videoBitrateLimits, videoFrameRateOptions and frameSizeOptions each hold one value, with no
	 * "Auto" or "Original" choice.
	 */
	private String[] videoBitrateLimits = {"128"};
	private String[] videoFrameRateOptions = {"96"};
	private String[] frameRateOptions = {"14.985","15.000"};
	private String[] frameSizeOptions = {"128x96"};
	@Override
	public boolean isValid(String curCodec)
	{	return false;	}
	@Override
	public String getLabel(String curCodec)
	{ return "Simple Profile"; }
	@Override
	public String getOptionLabel(String curCodec, String curOption)
	{	return "128x96";	}
	@Override
	public String resolveOption(String curCodec, String curValue)
	{ return "Unrestricted"; }
	/**
	 * Returns "128", the single value in videoBitrateLimits, whatever the arguments.
	 */
	@Override
	public String resolveOptionScaled(String curCodec, String curValue, double scaled)
	{	return "128";	}
	@Override
	public boolean isSupported(String curValue)
	{	return false;	}
	@Override
	public String resolveValue(String curCodec)
	{	return "AAC-LC";	}
	@Override
	public String formatOption(String curCodec, String curValue, double scaled)
	{	return "96";	}
	@Override
	public String formatValue(String curCodec, double scaled)
	{ return "MPEG-4"; }
	/**
	 * Four quality steps from 32 to 80; an unknown key gets "64", the highKey value, and scaled is
	 * not read.
	 */
	@Override
	public String formatScaled(String typeValue, double scaled)
	{
		if(typeValue.equals(basicKey))
		{	return "32"; }
		if(typeValue.equals(mediumKey))
		{	return "48"; }	
		if(typeValue.equals(highKey))
		{	return "64";	}
		if(typeValue.equals(bestKey))
		{	return "80";	}
		
		return "64";
	}
	@Override
	public String buildArgs(String typeValue, String curCodec, String curOption)
	{ return "";	}
	/**
	 * Only typeValue is read: basicKey gives 48, mediumKey 64, highKey 80 and bestKey 96, and
	 * anything else gives 64. A null typeValue throws NullPointerException from equals.
	 */
	@Override
	public String buildArgsScaled(String typeValue, String curCodec, String curOption, double scaled)
	{
		if(typeValue.equals(basicKey))
		{	return "48"; }
		if(typeValue.equals(mediumKey))
		{	return "64";	}
		if(typeValue.equals(highKey))
		{	return "80";	}
		if(typeValue.equals(bestKey))
		{	return "96";	}	
		
		return "64";
	}
	
}
