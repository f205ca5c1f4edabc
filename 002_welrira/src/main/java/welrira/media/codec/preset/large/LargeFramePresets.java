/*
 * Registers preset tables for two video codecs, an MPEG-4 entry and an H.264 entry, and answers
 * lookups that turn codec, frame-size and quality keys into display strings and argument text. The
 * constructor builds each CodecEntry from the private arrays below and appends it to the inherited
 * entries list, in that order. The H.264 entry gets two addEntry sets, one under level13 and one
 * under level21. Each lookup method is a chain of equals tests against inherited keys that ends in
 * a fixed fallback string, so an unknown key never fails but quietly gets a default.
 */
package welrira.media.codec.preset.large;

import welrira.media2.CodecCatalog;
import welrira.media2.CodecEntry;

public final class LargeFramePresets extends CodecCatalog
{
	/**
	 * Java runs the field initializers below before this body, even though they are written after
	 * it, so every array is already set when it is passed to CodecEntry.
	 */
	public LargeFramePresets()
	{
		CodecEntry mpegEntry = new CodecEntry(primaryCodec, secondaryCodec, primaryCodecOptions, rateControlModes, twoPassModes, defaultRateModes,
				videoBitrateOptions, channelModes, sampleRateOptions);
		mpegEntry.addEntry(audioFormat, audioBitrateOptions, videoBitrateLimits, videoFrameRateOptions, frameRateOptions, frameSizeOptions);
		entries.add(mpegEntry);
		
		// Passes the same secondaryCodec and the same six mode and option arrays as the MPEG-4
		// entry; only the first argument and the profile array differ.
		CodecEntry h264Entry = new CodecEntry(secondaryFormat, secondaryCodec, secondaryCodecOptions, rateControlModes, twoPassModes, defaultRateModes,
				videoBitrateOptions, channelModes, sampleRateOptions);
		h264Entry.addEntry(secondaryAudioFormat, secondaryAudioBitrateOptions, secondaryBitrateLimits, secondaryFrameRateLimits,
				secondaryFrameRateOptions, secondaryFrameSizeOptions);
		// The second set reuses secondaryFrameRateOptions in its fifth slot, so both H.264 sets
		// offer the same list there.
		h264Entry.addEntry(tertiaryFormat, tertiaryBitrateOptions, tertiaryBitrateLimits, tertiaryFrameRateLimits,
				secondaryFrameRateOptions, tertiaryFrameSizeOptions);
		entries.add(h264Entry);
	}
	private String primaryCodec = CodecEntry.mpeg4Codec;
	private String secondaryCodec = CodecEntry.aacLcFormat;
	private String[] primaryCodecOptions = {CodecEntry.simpleProfile};
	private String[] rateControlModes = {"ABR","Automated 2-Pass"};
	private String[] twoPassModes = {"Original"};
	private String[] defaultRateModes = {"ABR"};
	private String[] videoBitrateOptions = {"32","48","64","80","96","112","128","160"};
	private String[] channelModes = {"Original","Mono","Stereo"};
	private String[] sampleRateOptions = {"Original","24000","44100","48000"};
	private String audioFormat = CodecEntry.unrestrictedMode;
	private String[] audioBitrateOptions = {"128","256","384","512","576","640","768","1024","1536","2048"};
	private String[] videoBitrateLimits = {"Auto","Original","160","320","480"};
	private String[] videoFrameRateOptions = {"Auto","Original","120","176","208","240","272","320","360"};
	private String[] frameRateOptions = {"Auto","Original","14.985","23.976","25.000","29.97","30.000"};
	private String[] frameSizeOptions = {"320x240","480x320"};
	private String secondaryFormat = CodecEntry.h264Codec;
	private String[] secondaryCodecOptions = {CodecEntry.baselineProfile};
	private String secondaryAudioFormat = CodecEntry.level13;
	private String[] secondaryAudioBitrateOptions = {"192","256","384","512","640","768"};
	private String[] secondaryBitrateLimits = {"Auto","Original","160","320","368","416"};
	private String[] secondaryFrameRateLimits = {"Auto","Original","120","176","208","240"};
	private String[] secondaryFrameRateOptions = {"Auto","Original","14.985","23.976","25.000","29.97","30.000"};
	private String[] secondaryFrameSizeOptions = {"320x240"};
	private String tertiaryFormat = CodecEntry.level21;
	private String[] tertiaryBitrateOptions = {"512","768","1024","1536","2048"};
	private String[] tertiaryBitrateLimits = {"Auto","Original","160","320","480"};
	private String[] tertiaryFrameRateLimits = {"Auto","Original","120","180","240","272","320","360"};
	private String[] tertiaryFrameSizeOptions = {"320x240","480x320"};
	@Override
	public boolean isValid(String curCodec)
	{	return false;	}
	/**
	 * The H.264 key and any unmatched key both give "Baseline Profile"; a null curCodec throws
	 * NullPointerException from the equals call.
	 */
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
	 * curCodec is not read, and any option other than qvgaKey falls through to "480x320".
	 */
	@Override
	public String getOptionLabel(String curCodec, String curOption)
	{
		if(curOption.equals(qvgaKey))
		{	return "320x240";}
		if(curOption.equals(vgaKey))
		{	return "480x320";}
		
		return "480x320";
	}	
	/**
	 * The MPEG-4 key returns "Unrestricted" whatever curValue is. For H.264 the frame-size key
	 * picks the level, e.g. h264Key with qvgaKey gives "Level 1.3", and every other pairing gives
	 * "Level 2.1".
	 */
	@Override
	public String resolveOption(String curCodec, String curValue)
	{
		if(curCodec.equals(mpeg4Key))
		{	return "Unrestricted";}
			
		if(curCodec.equals(h264Key) && curValue.equals(qvgaKey))
		{	return "Level 1.3";}
		if(curCodec.equals(h264Key) && curValue.equals(vgaKey))
		{	return "Level 2.1";	}
		
		return "Level 2.1";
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
	 * Maps the four quality keys to rising values 64, 96, 128 and 160; an unknown key gets "128",
	 * the same as highKey, and scaled is not read.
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
	 * Returns an empty string for offKey and for any unmatched combination, so extra text appears
	 * only when typeValue is onKey and the codec is one of the two known keys; curOption is not
	 * read.
	 */
	@Override
	public String buildArgs(String typeValue, String curCodec, String curOption)
	{
		if(typeValue.equals(offKey))
		{ return ""; }
		
		if(typeValue.equals(onKey) && curCodec.equals(mpeg4Key))
		{ return "-flags +aic+mv4 -trellis 1 -mbd 2 -cmp 2 -subcmp 2";	}
		
		if(typeValue.equals(onKey) && curCodec.equals(h264Key))
		{	return "-flags +loop -cmp +chroma -partitions +parti4x4+partp8x8+partb8x8 -x264opts mixed-refs=1 -me_method umh -subq 6 -trellis 1 -refs 3 -me_range 16 -keyint_min 25 -sc_threshold 40 -i_qfactor 0.71 -qmin 10 -qmax 51 -qdiff 4";}
			
		return "";
	}
	/**
	 * Looks up a value from quality level, codec and frame-size key. Both codecs share one table
	 * in which vgaKey sits one step above qvgaKey, e.g. highKey gives "1024" with qvgaKey and
	 * "1536" with vgaKey. Any combination not listed returns "768", and scaled is not read.
	 */
	@Override
	public String buildArgsScaled(String typeValue, String curCodec, String curOption, double scaled)
	{
		if(typeValue.equals(basicKey) && curCodec.equals(mpeg4Key) && curOption.equals(qvgaKey))
		{	return "512";	}
		if(typeValue.equals(mediumKey) && curCodec.equals(mpeg4Key) && curOption.equals(qvgaKey))
		{	return "768"; }
		if(typeValue.equals(highKey) && curCodec.equals(mpeg4Key) && curOption.equals(qvgaKey))
		{	return "1024"; }
		if(typeValue.equals(bestKey) && curCodec.equals(mpeg4Key) && curOption.equals(qvgaKey))
		{	return "1536"; }	
		if(typeValue.equals(basicKey) && curCodec.equals(mpeg4Key) && curOption.equals(vgaKey))
		{	return "768";	}
		if(typeValue.equals(mediumKey) && curCodec.equals(mpeg4Key) && curOption.equals(vgaKey))
		{	return "1024";	}
		if(typeValue.equals(highKey) && curCodec.equals(mpeg4Key) && curOption.equals(vgaKey))
		{	return "1536";	}
		if(typeValue.equals(bestKey) && curCodec.equals(mpeg4Key) && curOption.equals(vgaKey))
		{	return "2048";	}
		if(typeValue.equals(basicKey) && curCodec.equals(h264Key) && curOption.equals(qvgaKey))
		{	return "512"; }
		if(typeValue.equals(mediumKey) && curCodec.equals(h264Key) && curOption.equals(qvgaKey))
		{	return "768";	}
		if(typeValue.equals(highKey) && curCodec.equals(h264Key) && curOption.equals(qvgaKey))
		{	return "1024";	}
		if(typeValue.equals(bestKey) && curCodec.equals(h264Key) && curOption.equals(qvgaKey))
		{	return "1536";	}
		if(typeValue.equals(basicKey) && curCodec.equals(h264Key) && curOption.equals(vgaKey))
		{	return "768"; }
		if(typeValue.equals(mediumKey) && curCodec.equals(h264Key) && curOption.equals(vgaKey))
		{	return "1024";	}
		if(typeValue.equals(highKey) && curCodec.equals(h264Key) && curOption.equals(vgaKey))
		{	return "1536";	}
		if(typeValue.equals(bestKey) && curCodec.equals(h264Key) && curOption.equals(vgaKey))
		{	return "2048";	}
		
		return "768";
	}
	
}
