/*
 * Sets up preset tables for MPEG-4 and H.264 at a single 320x240 frame size and answers lookups
 * that map codec and quality keys to display strings. The constructor builds two CodecEntry
 * objects from the private arrays, each with one addEntry set, and appends them in order to the
 * inherited entries list. The lookup methods test against inherited keys and fall back to a fixed
 * string, and several ignore their arguments entirely, so H.264 and unknown codecs are answered
 * alike.
 */
package welrira.media.codec.preset.medium;

import welrira.media2.CodecCatalog;
import welrira.media2.CodecEntry;

public final class MediumFramePresets extends CodecCatalog
{
	/**
	 * The field initializers run before this body even though they are written below it, so the
	 * arrays are filled when passed. Both entries share the same secondaryCodec and mode and
	 * option arrays.
	 */
	public MediumFramePresets()
	{
		CodecEntry mpegEntry = new CodecEntry(primaryCodec, secondaryCodec, primaryCodecOptions, rateControlModes, twoPassModes, defaultRateModes,
				videoBitrateOptions, channelModes, sampleRateOptions);
		mpegEntry.addEntry(audioFormat, audioBitrateOptions, videoBitrateLimits, videoFrameRateOptions, frameRateOptions, frameSizeOptions);
		entries.add(mpegEntry);
		
		CodecEntry h264Entry = new CodecEntry(secondaryFormat, secondaryCodec, secondaryCodecOptions, rateControlModes, twoPassModes, defaultRateModes,
				videoBitrateOptions, channelModes, sampleRateOptions);
		h264Entry.addEntry(secondaryAudioFormat, secondaryAudioBitrateOptions, secondaryBitrateLimits, secondaryFrameRateLimits,
				secondaryFrameRateOptions, secondaryFrameSizeOptions);
		entries.add(h264Entry);
	}
	private String primaryCodec = CodecEntry.mpeg4Codec;
	private String secondaryCodec = CodecEntry.aacLcFormat;
	private String[] primaryCodecOptions = {CodecEntry.simpleProfile};
	private String[] rateControlModes = {"ABR","Automated 2-Pass"};
	private String[] twoPassModes = {"Original"};
	private String[] defaultRateModes = {"ABR"};
	private String[] videoBitrateOptions = {"24","32","48","64","80","96"};
	private String[] channelModes = {"Original","Mono","Stereo"};
	private String[] sampleRateOptions = {"Original","24000","44100","48000"};
	private String audioFormat = CodecEntry.unrestrictedMode;
	private String[] audioBitrateOptions = {"64","80","96","128","128","256","384"};
	private String[] videoBitrateLimits = {"Auto","Original","160","320","368","416"};
	private String[] videoFrameRateOptions = {"Auto","Original","120","176","208","240"};
	private String[] frameRateOptions = {"Auto","Original","14.985","23.976","25.000","29.97","30.000"};
	private String[] frameSizeOptions = {"320x240"};
	private String secondaryFormat = CodecEntry.h264Codec;
	private String[] secondaryCodecOptions = {CodecEntry.baselineProfile};
	private String secondaryAudioFormat = CodecEntry.level13;
	private String[] secondaryAudioBitrateOptions = {"64","80","96","128","128","256","384"};
	private String[] secondaryBitrateLimits = {"Auto","Original","160","320","368","416"};
	private String[] secondaryFrameRateLimits = {"Auto","Original","120","176","208","240"};
	private String[] secondaryFrameRateOptions = {"Auto","Original","14.985","23.976","25.000","29.97","30.000"};
	private String[] secondaryFrameSizeOptions = {"320x240"};
	@Override
	public boolean isValid(String curCodec)
	{	return false;	}
	@Override
	public String getLabel(String curCodec)
	{
		if(curCodec.equals(mpeg4Key))
		{	return "Simple Profile";}
			
		if(curCodec.equals(h264Key))
		{	return "Baseline Profile";}
			
		return "Baseline Profile";
	}
	/**
	 * Returns "320x240" for any codec and option, the one value in both frameSizeOptions and
	 * secondaryFrameSizeOptions.
	 */
	@Override
	public String getOptionLabel(String curCodec, String curOption)
	{	return "320x240";	}	
	/**
	 * Only the MPEG-4 key gives "Unrestricted"; the H.264 key and every other key give "Level
	 * 1.3", and curValue is not read.
	 */
	@Override
	public String resolveOption(String curCodec, String curValue)
	{
		if(curCodec.equals(mpeg4Key))
		{	return "Unrestricted";}
			
		if(curCodec.equals(h264Key))
		{	return "Level 1.3";}
			
		return "Level 1.3";
	}
	@Override
	public String resolveOptionScaled(String curCodec, String curValue, double scaled)
	{	return "Auto";	}
	@Override
	public boolean isSupported(String curValue)
	{	return false;	}
	@Override
	public String resolveValue(String curCodec)
	{	return "AAC-LC";	}
	@Override
	public String formatOption(String curCodec, String curValue, double scaled)
	{	return "Auto";	}
	@Override
	public String formatValue(String curCodec, double scaled)
	{
		if(curCodec.equals(mpeg4Key))
		{	return "MPEG-4";	}
			
		if(curCodec.equals(h264Key))
		{	return "H.264";	}
			
		return "H.264";
	}
	/**
	 * Uses the same four-step scale as LargeFramePresets, 64 up to 160, with an unknown key
	 * getting "128"; scaled is not read.
	 */
	@Override
	public String formatScaled(String typeValue, double scaled)
	{
		if(typeValue.equals(basicKey))
		{	return "64"; }
		if(typeValue.equals(mediumKey))
		{	return "96"; }	
		if(typeValue.equals(highKey))
		{	return "128";	}
		if(typeValue.equals(bestKey))
		{	return "160";	}
		
		return "128";
	}
	/**
	 * Gives no extra argument text for any input.
	 */
	@Override
	public String buildArgs(String typeValue, String curCodec, String curOption)
	{	return "";	}
	/**
	 * Both codecs share one table, basicKey 96, mediumKey 128, highKey 256 and bestKey 384, and
	 * the frame-size option is never read. An unmatched type or codec returns "256", the highKey
	 * value.
	 */
	@Override
	public String buildArgsScaled(String typeValue, String curCodec, String curOption, double scaled)
	{
		if(typeValue.equals(basicKey) && curCodec.equals(mpeg4Key))
		{	return "96"; }
		if(typeValue.equals(mediumKey) && curCodec.equals(mpeg4Key))
		{	return "128";	}
		if(typeValue.equals(highKey) && curCodec.equals(mpeg4Key))
		{	return "256";	}
		if(typeValue.equals(bestKey) && curCodec.equals(mpeg4Key))
		{	return "384";	}	
		if(typeValue.equals(basicKey) && curCodec.equals(h264Key))
		{	return "96";	}
		if(typeValue.equals(mediumKey) && curCodec.equals(h264Key))
		{	return "128";	}
		if(typeValue.equals(highKey) && curCodec.equals(h264Key))
		{	return "256";	}
		if(typeValue.equals(bestKey) && curCodec.equals(h264Key))
		{	return "384";	}
		
		return "256";
	}
	
}
