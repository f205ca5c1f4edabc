/*
 * Holds a fixed catalog of supported playback devices and answers lookups between the ways a
 * device can be named. Six parallel arrays of fifty entries each hold ids, display names, lookup
 * keys, converter titles, format descriptions and converter keys, and smaller per-brand arrays
 * hold ids and names. Each lookup method scans one array linearly for an equal string and returns
 * the entry at the same index of another array, so the position-indexed arrays must keep the same
 * length and order. createConverter goes one step further: id to index, index to converter key,
 * key to a new CodecCatalog subclass. All state is static and built once when the class
 * initializes, and none of the shown methods writes to it.
 */
package welrira.control;

import welrira.media2.CodecCatalog;
import welrira.format.psp.DevicePresetsHd;
import welrira.format.psp.DevicePresetsVga;
import welrira.format.psp.PspFormatsOnePass;
import welrira.format.psp.PspFormatsTwoPass;
import welrira.media.codec.preset.large.LargeFramePresets;
import welrira.media.codec.preset.medium.MediumFramePresets;
import welrira.presets.hd.HdPresets;
import welrira.presets.mjpeg.MjpegPresets;
import welrira.presets.small.DevicePresetsMixed;
import welrira.presets.small.DevicePresetsQvga;
import welrira.device.profiles.DeviceEncodingProfiles;
import welrira.device.profiles.DeviceEncodingProfilesWide;
import welrira.device.profiles.MobilePresets;
import welrira.device.profiles.QvgaEncodingProfile;
import welrira.device.profiles.QvgaEncodingProfileAlt;
import welrira.media.codec.preset.small.SmallFramePresets;
import welrira.profiles.BaselinePreset;
import welrira.profiles.Mp4Preset;
import welrira.profiles.MultiFormatPreset;

/**
 * Has only static members. The String fields must be declared above the arrays that list them,
 * because an array initializer that named a field declared further down would be rejected as an
 * illegal forward reference.
 */
public final class DeviceCatalog
{
	/**
	 * Device ids are the canonical keys passed to the lookup methods and to createConverter, and
	 * every match is a case-sensitive String.equals. The arrays copy these references when the
	 * class initializes, so assigning a new value to a public id field later changes none of the
	 * arrays.
	 */
	public static String iPod5gId=														"iPod_5G";
	private static String iPodClassic6gId=												"iPodClassic_6G";
	
	/**
	 * The three nano ids sit at positions 2 to 4 of deviceIds. In converterKeys each of them maps
	 * to iPodNano3gId, so all three get the same converter class.
	 */
	private static String iPodNano3gId=													"iPodNano_3G";
	private static String iPodNano4gId=													"iPodNano_4G";
	private static String iPodNano5gId=													"iPodNano_5G";
	
	private static String iPodTouch1gId=												"iPodTouch_1G";
	private static String iPodTouch2gId=												"iPodTouch_2G";
	private static String iPodTouch3gId=												"iPodTouch_3G";
	private static String iPodTouch4gId=												"iPodTouch_4G";
	
	/**
	 * Pairing with names is by position, not by suffix: this id shares index 9 with iPhone2gName.
	 * As a result, nameForId("iPhone_1G") returns "iPhone (2G)".
	 */
	private static String iPhone1gId=													"iPhone_1G";
	private static String iPhone2gId=													"iPhone_2G";
	private static String iPhone3gId=													"iPhone_3G";
	private static String iPhone4gId=													"iPhone_4G";
	
	private static String iPad1gId=														"iPad_1G";
	
	private static String appleTvId=													"AppleTV";
	
	private static String pspId=														"PSP";
	private static String pspGoId=													"PSPgo";
	private static String ps3Id=														"PS3";
	
	private static String wiiId=														"Wii";
	
	private static String xbox360Id=													"Xbox360";
	
	private static String zune1gId=														"Zune_1G";
	private static String zune2gId=														"Zune_2G";
	private static String zuneHd1gId=													"ZuneHD_1G";
	
	private static String rimPearl8100Id=												"RIM-Pearl8100";
	private static String rimPearl8200Id=												"RIM-Pearl8200";
	private static String rimCurve8300Id=												"RIM-Curve8300";
	private static String rimCurve8900Id=												"RIM-Curve8900";
	private static String rimBold9000Id=												"RIM-Bold9000";
	private static String rimStorm9500Id=											"RIM-Storm9500";
	private static String rimTour9630Id=												"RIM-Tour9630";
	
	private static String nokN73Id=														"NOK-N73";
	private static String nokN95Id=														"NOK-N95";
	private static String nokN96Id=														"NOK-N96";
	private static String nokN97Id=														"NOK-N97";
	private static String nok5800Id=													"NOK-5800";
	
	public static String htcTouchDia1gId=																"HTC-TouchDia_1G";
	private static String htcTouchDia2gId=												"HTC-TouchDia_2G";
	private static String htcTouchPro1gId=												"HTC-TouchPro_1G";
	private static String htcTouchPro2gId=												"HTC-TouchPro_2G";
	private static String htcFuzeId=													"HTC-Fuze";
	private static String htcTouchHdId=												"HTC-TouchHD";
	private static String htcDreamId=													"HTC-Dream";
	private static String htcG1Id=														"HTC-G1";
	private static String htcMagicId=													"HTC-Magic";
	
	private static String palmPreId=													"PALM-Pre";
	
	private static String motoRazrV3iId=												"MOTO-RazrV3i";
	
	private static String lgDareId=													"LG-Dare";
	private static String lgEnvTouchId=													"LG-EnVTouch";
	
	private static String samInstinctId=												"SAM-Instinct";
	
	private static String seW580iId=													"SE-W580i";

	/**
	 * Display names double as search keys for idForName, lookupKeyForName and formatForName. If
	 * two entries had the same text, every name lookup would return only the first one's data.
	 */
	public static String iPod5gName=													"iPod (5th Generation)";
	private static String iPodClassic6gName=											"iPod Classic (6th Generation)";

	private static String iPodNano3gName=												"iPod Nano (3rd Generation)";
	private static String iPodNano4gName=												"iPod Nano (4th Generation)";
	private static String iPodNano5gName=												"iPod Nano (5th Generation)";

	private static String iPodTouch1gName=												"iPod Touch (1st Generation)";
	private static String iPodTouch2gName=												"iPod Touch (2nd Generation)";
	private static String iPodTouch3gName=												"iPod Touch (3rd Generation)";
	private static String iPodTouch4gName=												"iPod Touch (4th Generation)";

	private static String iPhone2gName=													"iPhone (2G)";
	private static String iPhone3gName=													"iPhone 3G";
	private static String iPhone3gsName=												"iPhone 3GS";
	private static String iPhone4Name=													"iPhone 4";
	
	public static String iPad1gName=													"iPad (1st Generation)";
	
	public static String appleTvName=													"Apple TV";
	
	public static String pspName=														"PSP (PlayStation Portable)";
	public static String pspGoName=													"PSPgo (PlayStation Portable Go)";
	public static String ps3Name=														"PS3 (PlayStation 3)";
	
	public static String wiiName=														"Wii";

	public static String xbox360Name=													"Xbox 360";

	private static String zune1gName=													"Zune (1st Generation)";
	public static String zune2gName=													"Zune (2nd Generation)";
	private static String zuneHd1gName=													"Zune HD (1st Generation)";
	
	private static String blackBerryPearl8100Name=									"BlackBerry Pearl 8100";
	private static String blackBerryPearl8200Name=									"BlackBerry Pearl 8200";
	private static String blackBerryCurve8300Name=									"BlackBerry Curve 8300";
	public static String blackBerryCurve8900Name=										"BlackBerry Curve 8900";
	public static String blackBerryBold9000Name=										"BlackBerry Bold 9000";
	public static String blackBerryStorm9500Name=										"BlackBerry Storm 9500";
	public static String blackBerryTour9630Name=										"BlackBerry Tour 9630";
	
	private static String n73Name=														"N73";
	
	public static String n95Name=														"N95";
	public static String n96Name=														"N96";
	public static String n97Name=														"N97";
	public static String nokia5800Name=													"Nokia 5800 XpressMusic";
	
	public static String htcTouchDiamondName=											"HTC Touch Diamond";
	public static String htcTouchDiamond2Name=											"HTC Touch Diamond2";
	public static String htcTouchProName=												"HTC Touch Pro";
	public static String htcTouchPro2Name=												"HTC Touch Pro2";
	public static String htcFuzeName=													"HTC Fuze";
	public static String htcTouchHdName=												"HTC Touch HD";
	private static String htcDreamName=													"HTC Dream";
	/**
	 * Shares its index with htcG1Id. It is also listed in htcDeviceNames, so
	 * getDeviceNamesForBrand("HTC") includes it.
	 */
	public static String tMobileG1Name=												"T-Mobile G1";
	public static String htcMagicName=													"HTC Magic";
	
	public static String palmPreName=													"Palm Pre";
	
	public static String motorolaRazrName=												"Motorola RAZR";
	
	public static String lgDareName=													"LG Dare";
	public static String lgEnvTouchName=													"LG enV Touch";
	
	public static String samsungInstinctName=											"Samsung Instinct";
	
	public static String sonyEricssonW580iName=											"Sony Ericsson W580i";

	/**
	 * Brand strings select a per-brand array in getDeviceNamesForBrand and isModelOfBrand. All
	 * eleven values differ, so at most one branch of those if chains can match.
	 */
	public static String appleBrand=													"Apple";
	public static String htcBrand=														"HTC";
	public static String lgBrand=														"LG";
	public static String microsoftBrand=												"Microsoft";
	public static String motorolaBrand=												"Motorola";
	public static String nintendoBrand=												"Nintendo";
	public static String nokiaBrand=													"Nokia";
	public static String palmBrand=														"Palm";
	public static String rimBrand=														"RIM";
	public static String samsungBrand=													"Samsung";
	public static String sonyBrand=														"Sony";

	//these *deviceIds* correspond to the *deviceNames* array elements.  if their orders don't match up, they will be broken.

	private static String[] deviceIds=
		{
			//apple
			
			iPod5gId, iPodClassic6gId,

			iPodNano3gId, iPodNano4gId, iPodNano5gId,

			iPodTouch1gId, iPodTouch2gId, iPodTouch3gId, iPodTouch4gId,

			iPhone1gId, iPhone2gId, iPhone3gId, iPhone4gId,
			
			iPad1gId,
			
			appleTvId,

			//sony
			
			pspId, pspGoId, ps3Id,
			
			//nintendo
			
			wiiId,
			
			//microsoft
			
			xbox360Id,

			zune1gId, zune2gId, zuneHd1gId,

			//rim
			
			rimPearl8100Id, rimPearl8200Id,

			rimCurve8300Id, rimCurve8900Id,

			rimBold9000Id,

			rimStorm9500Id,

			rimTour9630Id,

			//nokia
			
			nokN73Id,

			nokN95Id,
			nokN96Id,
			nokN97Id,


			nok5800Id,

			//htc
			
			htcTouchDia1gId, htcTouchDia2gId,

			htcTouchPro1gId, htcTouchPro2gId,

			htcFuzeId,

			htcTouchHdId,

			htcDreamId,

			htcG1Id,

			htcMagicId,

			//palm

			palmPreId,
			
			//motorola

			motoRazrV3iId,
			
			//lg

			lgDareId, lgEnvTouchId,

			//samsung

			samInstinctId,
			
			//sony ericsson

			seW580iId

	};

	/**
	 * Entry i is the display name of the device whose id is deviceIds[i]. A name's position, not
	 * its field name, decides which id, lookup key and format it resolves to. For example,
	 * position 15 pairs pspName with pspId.
	 */
	private static String[] deviceNames=
		{
			//apple

			iPod5gName, iPodClassic6gName,

			iPodNano3gName, iPodNano4gName, iPodNano5gName,

			iPodTouch1gName, iPodTouch2gName, iPodTouch3gName, iPodTouch4gName,

			iPhone2gName, iPhone3gName, iPhone3gsName, iPhone4Name,

			iPad1gName,
			
			appleTvName, 
			
			//sony
			
			pspName, pspGoName, ps3Name,

			//nintendo
			
			wiiName, 

			//microsoft 
			
			xbox360Name,

			zune1gName, zune2gName, zuneHd1gName, 
			
			//rim

			blackBerryPearl8100Name, blackBerryPearl8200Name, blackBerryCurve8300Name,

			blackBerryCurve8900Name,

			blackBerryBold9000Name,

			blackBerryStorm9500Name,
			
			blackBerryTour9630Name,

			//nokia

			n73Name,
			n95Name, n96Name, n97Name,

			nokia5800Name,

			//htc

			htcTouchDiamondName, htcTouchDiamond2Name,

			htcTouchProName, htcTouchPro2Name,

			htcFuzeName,

			htcTouchHdName,
			
			htcDreamName,

			tMobileG1Name,

			htcMagicName, 

			//palm

			palmPreName,
			
			//motorola

			motorolaRazrName,
			
			//lg

			lgDareName, lgEnvTouchName,

			//samsung

			samsungInstinctName,
			
			//sony ericsson

			sonyEricssonW580iName
	};

	//these *lookupkeys* correspond to the *devices* array elements.  if their orders don't match up, they will be broken.

	private static String[] lookupKeys=
		{
			//apple
			
			"ipod_5g", "ipodclassic_6g", 

			"ipodnano_3g", "ipodnano_4g", "ipodnano_5g", 

			"ipodtouch_1g", "ipodtouch_2g", "ipodtouch_3g", "ipodtouch_4g", 

			"iphone_1g", "iphone_2g", "iphone_3g", "iphone_4g",
			
			"ipad_1g",
			
			"appletv", 
			
			//sony
			
			"psp", "pspgo", "ps3",

			//nintendo
			
			"wii",
			
			//microsoft
			
			"xbox360", "zune_1g", "zune_2g", "zunehd_1g", 
			
			//rim

			"rim-pearl8100", "rim-pearl8200", 

			"rim-curve8300", "rim-curve8900", 

			"rim-bold9000", 

			"rim-storm9500",
			
			"rim-tour9630",

			//nokia

			"nok-n73", 
			
			"nok-n95", "nok-n96", "nok-n97", 

			"nok-5800", 

			//htc

			"htc-touchdia_1g", "htc-touchdia_2g", 

			"htc-touchpro_1g", "htc-touchpro_2g", 

			"htc-fuze", 
			
			"htc-touchhd",
			
			"htc-dream", 
			
			"htc-g1", 

			"htc-magic", 

			//palm

			"palm-pre", 
			
			//motorola

			"moto-razrv3i", 
			
			//lg

			"lg-dare", "lg-envtouch", 

			//samsung

			"sam-instinct", 
			
			//sony ericsson

			"se-w580i"

	};

	/**
	 * Converter titles follow the deviceIds order and are read only by converterTitleForId.
	 * Several devices share one title; positions 2 to 4 all give the nano title. Because of this,
	 * a title cannot be turned back into a single id.
	 */
	private static String[] converterTitles=
		{
			//apple
			
			"Welrira iPod Converter", "Welrira iPod classic Converter",

			"Welrira iPod nano Converter", "Welrira iPod nano Converter", "Welrira iPod nano Converter",

			"Welrira iPod touch Converter", "Welrira iPod touch Converter", "Welrira iPod touch Converter", "Welrira iPod touch Converter",

			"Welrira iPhone Converter", "Welrira iPhone 3G Converter", "Welrira iPhone 3GS Converter", "Welrira iPhone 4 Converter",

			"Welrira iPad Converter",
			
			"Welrira Apple TV Converter", 
			
			//sony
			
			"PSP Video 9", "PSPgo Video 9", "PS3 Video 9",

			//nintendo

			"Wii Video 9",
			
			//microsoft
			
			"Welrira Xbox 360 Converter", 
			
			"Welrira Zune Converter", "Welrira Zune Converter", "Welrira Zune HD Converter",
			
			//rim

			"Welrira BlackBerry Converter", "Welrira BlackBerry Pearl Converter",

			"Welrira BlackBerry Curve Converter", "Welrira BlackBerry Curve Converter",

			"Welrira BlackBerry Bold Converter", 

			"Welrira BlackBerry Storm Converter",
			
			"Welrira BlackBerry Tour Converter",

			//nokia

			"Welrira Nokia Converter", 
			
			"Welrira N95 Converter", 
			
			"Welrira N96 Converter",
			"Welrira N97 Converter",

			"Welrira Nokia 5800 XpressMusic Converter",
			
			//htc

			"Welrira HTC Touch Diamond Converter", "Welrira HTC Touch Diamond2 Converter",

			"Welrira HTC Touch Pro Converter", "Welrira HTC Touch Pro2 Converter",

			"Welrira HTC Fuze Converter",

			"Welrira HTC Converter", 
			
			"Welrira Android Converter",

			"Welrira T-Mobile G1 Converter", 
			
			"Welrira HTC Magic Converter",
			
			//palm
	
			"Welrira Palm Pre Converter",
			
			//motorola

			"Welrira Motorola RAZR Converter", 
			
			//lg

			"Welrira LG Dare Converter", "Welrira LG enV Touch Converter",
			
			//samsung

			"Welrira Samsung Instinct Converter",
			
			//sony ericsson
			
			"Welrira Sony Ericsson W580i Converter"
	};

	//indexed like *deviceNames*

	private static String[] formatDescriptions=
		{
			"H.264 QVGA 768kbps Stereo/128kbps", "H.264 QVGA 768kbps Stereo/128kbps", //apple

			"H.264 QVGA 768kbps Stereo/128kbps", "H.264 QVGA 768kbps Stereo/128kbps", "H.264 QVGA 768kbps Stereo/128kbps", 

			"H.264 480x320 768kbps Stereo/128kbps", "H.264 480x320 768kbps Stereo/128kbps", "H.264 480x320 768kbps Stereo/128kbps", "H.264 720p 2048kbps Stereo/128kbps",

			"H.264 480x320 768kbps Stereo/128kbps", "H.264 480x320 768kbps Stereo/128kbps", "H.264 480x320 768kbps Stereo/128kbps", "H.264 720p 2048kbps Stereo/128kbps",
			
			"H.264 720p 2048kbps Stereo/128kbps", 
			
			"H.264 720p 2048kbps Stereo/128kbps", 
			
			"MPEG-4 AVC 320x240 768kbps Stereo/128kbps", "MPEG-4 AVC 320x240 768kbps Stereo/128kbps", //sony
			
			"Xvid 1080p 2048kbps Stereo/192kbps", "MJPEG 2048kbps Stereo/192kbps",  //wii and ps3

			"Xvid 720p 2048kbps Stereo/192kbps", //xbox360

			"H.264 QVGA 768kbps Stereo/128kbps", "H.264 QVGA 768kbps Stereo/128kbps", "H.264 QVGA 768kbps Stereo/128kbps", //microsoft

			"MPEG4 240x320 768kbps Stereo/128kbps",  "MPEG4 240x320 768kbps Stereo/128kbps", //rim

			"MPEG4 QVGA 768kbps Stereo/128kbps", "H.264 480x360 768kbps Stereo/128kbps",

			"H.264 480x320 768kbps Stereo/128kbps", "H.264 480x360 768kbps Stereo/128kbps",

			"H.264 480x360 768kbps Stereo/128kbps", 

			"MPEG4 QVGA 512kbps Stereo/128kbps", //nokia

			"H.264 QVGA 768kbps Stereo/128kbps", "H.264 QVGA 768kbps Stereo/128kbps", "H.264 VGA 1024kbps Stereo/128kbps", "H.264 VGA 1024kbps Stereo/128kbps", 

			"H.264 VGA 1024kbps Stereo/128kbps", "H.264 VGA 1024kbps Stereo/128kbps", "H.264 VGA 1024kbps Stereo/128kbps", "H.264 VGA 1024kbps Stereo/128kbps", //htc

			"H.264 VGA 1024kbps Stereo/128kbps", "H.264 VGA 1024kbps Stereo/128kbps",
			
			"H.264 480x320 768kbps Stereo/128kbps", 
			
			"H.264 480x320 768kbps Stereo/128kbps", "H.264 480x320 768kbps Stereo/128kbps",
			
			"H.264 480x320 768kbps Stereo/128kbps", //palm
			
			"MPEG4 128x96 80kbps Stereo/48kbps", //motorola
			
			"MPEG4 QVGA 384kbps Stereo/128kbps", "H.264 QVGA 768kbps Stereo/128kbps", //lg
			
			"MPEG4 QVGA 384kbps Stereo/128kbps",//samsung
			
			"MPEG4 176x144 128kbps Stereo/128kbps"//sony ericsson
	};

	/**
	 * The per-brand id arrays are read only by isModelOfBrand, which tests membership, so their
	 * order does not matter. They are separate from deviceIds, so a new device must be added to
	 * its brand array as well as to the parallel arrays.
	 */
	private static String[] appleIds=
		{
			iPod5gId, iPodClassic6gId,

			iPodNano3gId, iPodNano4gId, iPodNano5gId,

			iPodTouch1gId, iPodTouch2gId, iPodTouch3gId, iPodTouch4gId,

			iPhone1gId, iPhone2gId, iPhone3gId, iPhone4gId,
			
			iPad1gId,
			
			appleTvId
	};
	
	/**
	 * A trailing comma before the closing brace is allowed in a Java array initializer and adds no
	 * element, so this array holds nine ids.
	 */
	private static String[] htcIds=
		{
			htcTouchDia1gId, htcTouchDia2gId,

			htcTouchPro1gId, htcTouchPro2gId,

			htcFuzeId,

			htcTouchHdId,

			htcDreamId, 
			
			htcG1Id, 
			
			htcMagicId, 
	};
	
	private static String[] lgIds=
		{
			lgDareId, lgEnvTouchId
	};
	
	/**
	 * Microsoft covers both the Zune players and the Xbox 360, so isModelOfBrand("Xbox360",
	 * "Microsoft") is true.
	 */
	private static String[] microsoftIds=
		{
			zune1gId, zune2gId, zuneHd1gId,
			
			xbox360Id
	};
	
	private static String[] motorolaIds=
		{
			motoRazrV3iId
	};
	
	private static String[] nintendoIds=
		{
			wiiId
	};
	
	private static String[] nokiaIds=
		{
			nokN73Id,
			nokN95Id, nokN96Id, nokN97Id, 
			nok5800Id
	};
	
	private static String[] palmIds=
		{
			palmPreId
	};
	
	private static String[] rimIds=
		{
			rimPearl8100Id, rimPearl8200Id,
			
			rimCurve8300Id, rimCurve8900Id,

			rimBold9000Id,
			
			rimStorm9500Id,
			
			rimTour9630Id,
	};
	
	private static String[] samsungIds=
		{
			samInstinctId
	};
	
	/**
	 * Sony covers the PSP, PSPgo and PS3 and also the W580i id, since no separate brand string
	 * exists for that maker.
	 */
	private static String[] sonyIds=
		{
			pspId, pspGoId, ps3Id,
			
			seW580iId
	};

	/**
	 * The per-brand name arrays are what getDeviceNamesForBrand returns, in the order shown here.
	 * They hold names, while the per-brand id arrays above hold ids. Both sets must list the same
	 * devices for the name-based and id-based brand checks to agree.
	 */
	private static String[] appleDeviceNames=
		{
			iPod5gName, iPodClassic6gName, 
			
			iPodNano3gName, iPodNano4gName, iPodNano5gName, 

			iPodTouch1gName, iPodTouch2gName, iPodTouch3gName, iPodTouch4gName,

			iPhone2gName, iPhone3gName, iPhone3gsName, iPhone4Name,
			
			iPad1gName,
			
			appleTvName, 
	};

	private static String[] htcDeviceNames=
		{
			htcTouchDiamondName, htcTouchDiamond2Name,
			
			htcTouchProName, htcTouchPro2Name,
			
			htcFuzeName,
			
			htcTouchHdName,
			
			htcDreamName,
			
			tMobileG1Name,
			
			htcMagicName,

	};

	private static String[] lgDeviceNames=
		{
			lgDareName, lgEnvTouchName
	};

	private static String[] microsoftDeviceNames=
		{
			zune1gName, zune2gName, zuneHd1gName, 

			xbox360Name, 
	};

	private static String[] motorolaDeviceNames=
		{
			motorolaRazrName

	};

	private static String[] nintendoDeviceNames=
		{
			wiiName, 
	};

	private static String[] nokiaDeviceNames=
		{
			n73Name,
			n95Name, n96Name, n97Name, 
			nokia5800Name,
	};

	private static String[] palmDeviceNames=
		{
			palmPreName

	};

	private static String[] rimDeviceNames=
		{
			blackBerryPearl8100Name, 
			blackBerryPearl8200Name, 
			blackBerryCurve8300Name,

			blackBerryCurve8900Name,
			
			blackBerryBold9000Name,
			
			blackBerryStorm9500Name,
			
			blackBerryTour9630Name,

	};

	private static String[] samsungDeviceNames=
		{
			samsungInstinctName

	};

	private static String[] sonyDeviceNames=
		{
			pspName, pspGoName, ps3Name, 

			sonyEricssonW580iName

	};

	/**
	 * Returns the catalog's own array, not a copy, so every caller shares it. A write into it
	 * would change what every later lookup by index sees.
	 */
	public static String[] getDeviceIds()
	{
		return deviceIds;
	}

	/**
	 * Scans deviceNames for an equal string and returns the id at the same index, stopping at the
	 * first match. An unknown name gives an empty string, and a null argument throws
	 * NullPointerException from s.equals. Example: "Wii" matches position 18 and returns "Wii"
	 * from deviceIds.
	 */
	public static String idForName(String s)
	{
		String id="";

		// The bound comes from deviceIds while the comparison reads deviceNames. This stays in
		// range only because both arrays hold fifty entries.
		for (int i=0; i<deviceIds.length; i++)
			{
				if (s.equals(deviceNames[i]))
					{
						id=deviceIds[i];
						break;
					}
			}

		return id;
	}

	/**
	 * The inverse of idForName: it matches the id and returns the display name at that index, or
	 * an empty string if nothing matches. Example: "PSP" is at position 15, giving "PSP
	 * (PlayStation Portable)".
	 */
	public static String nameForId(String s)
	{
		String name="";

		for (int i=0; i<deviceNames.length; i++)
			{
				if (s.equals(deviceIds[i]))
					{
						name=deviceNames[i];
						break;
					}
			}

		return name;
	}

	/**
	 * Maps a lookup key back to a display name. The match is exact and the stored keys are lower
	 * case, so "PSP" finds nothing here and the result is an empty string, while "psp" gives the
	 * PSP name.
	 */
	public static String nameForLookupKey(String s)
	{
		String name="";

		for (int i=0; i<deviceNames.length; i++)
			{
				if (s.equals(lookupKeys[i]))
					{
						name=deviceNames[i];
						break;
					}
			}

		return name;
	}

	/**
	 * Unlike the name and id lookups, an unmatched name falls back to "ipod_5g", the first lookup
	 * key, instead of an empty string. Callers therefore cannot tell an unknown name from the
	 * first device by the result alone. Example: "Xbox 360" is at position 19 and yields
	 * "xbox360".
	 */
	public static String lookupKeyForName(String s)
	{
		String lookupKey="ipod_5g";

		for (int i=0; i<lookupKeys.length; i++)
			{
				if (s.equals(deviceNames[i]))
					{
						lookupKey=lookupKeys[i];
						break;
					}
			}

		return lookupKey;
	}

	/**
	 * Uses the same fallback as lookupKeyForName but matches on the device id. For instance,
	 * "HTC-G1" returns "htc-g1", and any unknown id returns "ipod_5g".
	 */
	public static String lookupKeyForId(String s)
	{
		String lookupKey="ipod_5g";

		for (int i=0; i<lookupKeys.length; i++)
			{
				if (s.equals(deviceIds[i]))
					{
						lookupKey=lookupKeys[i];
						break;
					}
			}

		return lookupKey;
	}

	/**
	 * Returns the title at the id's position, or an empty string. Example: "PSPgo" at position 16
	 * gives "PSPgo Video 9". The loop bound is converterTitles.length, so this relies on that
	 * array being exactly as long as deviceIds.
	 */
	public static String converterTitleForId(String s)
	{
		String title="";

		for (int i=0; i<converterTitles.length; i++)
			{
				if (s.equals(deviceIds[i]))
					{
						title=converterTitles[i];
						break;
					}
			}

		return title;
	}

	/**
	 * Keyed by display name rather than id. "Xbox 360" sits at position 19 and returns "Xvid 720p
	 * 2048kbps Stereo/192kbps". An unknown name gives an empty string.
	 */
	public static String formatForName(String s)
	{
		String format="";

		for (int i=0; i<formatDescriptions.length; i++)
			{
				if (s.equals(deviceNames[i]))
					{
						format=formatDescriptions[i];
						break;
					}
			}

		return format;
	}

	/**
	 * Returns the shared per-brand name array, or null when the brand matches none of the eleven
	 * brand strings. Callers must check for null before iterating the result.
	 */
	public static String[] getDeviceNamesForBrand(String s)
	{
		String[] models=null;

		// Each brand is tested with its own if rather than else-if. Because the brand constants
		// all differ, at most one assignment runs.
		if (s.equals(appleBrand))
			models=appleDeviceNames;

		if (s.equals(htcBrand))
			models=htcDeviceNames;
		
		if (s.equals(lgBrand))
			models=lgDeviceNames;
		
		if (s.equals(microsoftBrand))
			models=microsoftDeviceNames;

		if (s.equals(motorolaBrand))
			models=motorolaDeviceNames;

		if (s.equals(nintendoBrand))
			models=nintendoDeviceNames;

		if (s.equals(nokiaBrand))
			models=nokiaDeviceNames;

		if (s.equals(palmBrand))
			models=palmDeviceNames;
		
		if (s.equals(rimBrand))
			models=rimDeviceNames;
		
		if (s.equals(samsungBrand))
			models=samsungDeviceNames;
		
		if (s.equals(sonyBrand))
			models=sonyDeviceNames;

		return models;
	}

	/**
	 * A linear membership test over deviceIds only. Display names and lookup keys are not
	 * accepted, so isKnownDevice("Xbox 360") is false while isKnownDevice("Xbox360") is true.
	 */
	public static boolean isKnownDevice(String s)
	{
		for (int i=0; i<deviceIds.length; i++)
			{
				if (s.equals(deviceIds[i]))
					return true;
			}

		return false;
	}
	
	/**
	 * Answers whether an id, not a display name, belongs to a brand by picking that brand's id
	 * array and scanning it. Example: ("HTC-G1", "HTC") selects htcIds and returns true;
	 * ("HTC-G1", "Nokia") scans nokiaIds and returns false.
	 */
	public static boolean isModelOfBrand(String model, String brand)
	{
		String[] models=null;

		if (brand.equals(appleBrand))
			models=appleIds;

		if (brand.equals(htcBrand))
			models=htcIds;
		
		if (brand.equals(lgBrand))
			models=lgIds;

		if (brand.equals(microsoftBrand))
			models=microsoftIds;
		
		if (brand.equals(motorolaBrand))
			models=motorolaIds;
		
		if (brand.equals(nintendoBrand))
			models=nintendoIds;

		if (brand.equals(nokiaBrand))
			models=nokiaIds;
		
		if (brand.equals(palmBrand))
			models=palmIds;
		
		if (brand.equals(rimBrand))
			models=rimIds;

		if (brand.equals(samsungBrand))
			models=samsungIds;
		
		if (brand.equals(sonyBrand))
			models=sonyIds;
		
		// An unrecognised brand leaves models null. Returning here keeps the loop below from
		// dereferencing it.
		if (models==null)
			return false;

		for (int o=0; o<models.length; o++)
			{
				if (model.equals(models[o]))
					return true;
			}

		return false;
	}

	//These *ConverterKeys* correspond to the *deviceIds* array elements.  If their orders don't match up, they will be broken.
	//each entry names the device whose converter is shared.

	private static String[] converterKeys=
		{
			//apple
			
			iPod5gId, iPodNano3gId, 

			iPodNano3gId, iPodNano3gId, iPodNano3gId, 

			iPhone1gId, iPhone1gId, iPhone1gId, appleTvId,

			iPhone1gId, iPhone1gId, iPhone1gId, appleTvId,
			
			appleTvId,
			
			appleTvId, 
			
			//sony
			
			pspId, pspId, ps3Id,

			//nintendo
			
			wiiId,
			
			//microsoft
			
			xbox360Id, 
			
			iPodNano3gId, iPodNano3gId, iPodNano3gId,
			
			//rim
			
			rimPearl8100Id, rimPearl8100Id, 
			
			rimCurve8300Id, rimCurve8900Id,
			
			rimBold9000Id,
			
			rimStorm9500Id,

			rimCurve8900Id, //the tour shares the curve 8900 converter
			
			//nokia

			nokN73Id,

			nokN95Id, iPodNano3gId, iPodNano3gId,

			iPodNano3gId,
			
			//htc
			
			iPodNano3gId, iPodNano3gId, 
			
			iPodNano3gId, iPodNano3gId, 
			
			iPodNano3gId,
			
			iPodNano3gId,

			htcDreamId, 
			
			htcDreamId, 
			
			htcDreamId, 

			//palm
			
			iPhone1gId, 

			//motorola
			
			motoRazrV3iId, 
			
			//lg

			lgDareId, iPodNano3gId,
			
			//samsung

			lgDareId,

			//sony ericsson
			
			seW580iId

	};

	/**
	 * Creates a fresh converter for a device id. It finds the id's index in deviceIds, reads
	 * converterKeys at that index, and instantiates the class tied to that key, so devices that
	 * share a key get separate instances of the same class. An unknown id returns null. Example:
	 * "RIM-Tour9630" is at position 29, whose key is rimCurve8900Id, so a new
	 * DeviceEncodingProfiles is returned.
	 */
	public static CodecCatalog createConverter(String s)
	{
		//the device id selects its converter key, which decides the converter object to create

		CodecCatalog theConverter=null;

		// The bound uses converterKeys.length, so converterKeys must be exactly as long as
		// deviceIds for every device to be reachable.
		for (int i=0; i<converterKeys.length; i++)
			{
				if (s.equals(deviceIds[i]))
					{
						// Keys are compared to id fields, not to lookup keys. Each of the nineteen
						// distinct keys in converterKeys matches exactly one branch below, so a
						// known id creates one object per call.
						if (converterKeys[i].equals(iPod5gId)) 
							theConverter=new PspFormatsTwoPass(); 

						// Seventeen devices share this key: the iPod classic, the three nanos, all
						// three Zunes, the N96, N97 and 5800, six HTC ids and the LG enV Touch.
						if (converterKeys[i].equals(iPodNano3gId))
							theConverter=new PspFormatsOnePass();

						// The key for the first three iPod touch ids, the first three iPhone ids
						// and the Palm Pre.
						if (converterKeys[i].equals(iPhone1gId))
							theConverter=new DevicePresetsVga();

						// Shared by the fourth-generation iPod touch and iPhone ids, the iPad and
						// the Apple TV itself.
						if (converterKeys[i].equals(appleTvId)) 
							theConverter=new DevicePresetsHd();
						
						// Both the PSP and the PSPgo map here.
						if (converterKeys[i].equals(pspId))
							theConverter=new Mp4Preset();
						
						if (converterKeys[i].equals(ps3Id))
							theConverter=new MultiFormatPreset();

						if (converterKeys[i].equals(wiiId))
							theConverter=new MjpegPresets();

						if (converterKeys[i].equals(xbox360Id))
							theConverter=new HdPresets();

						// Both Pearl ids use this key.
						if (converterKeys[i].equals(rimPearl8100Id))
							theConverter=new QvgaEncodingProfile();

						if (converterKeys[i].equals(rimCurve8300Id))
							theConverter=new QvgaEncodingProfileAlt();

						if (converterKeys[i].equals(rimCurve8900Id))
							theConverter=new DeviceEncodingProfiles();

						if (converterKeys[i].equals(rimBold9000Id))
							theConverter=new DeviceEncodingProfilesWide();

						if (converterKeys[i].equals(rimStorm9500Id))
							theConverter=new MobilePresets();

						if (converterKeys[i].equals(nokN73Id))
							theConverter=new DevicePresetsQvga();

						if (converterKeys[i].equals(nokN95Id))
							theConverter=new DevicePresetsMixed();

						// The Dream, G1 and Magic ids all map to this key.
						if (converterKeys[i].equals(htcDreamId))
							theConverter=new LargeFramePresets();

						if (converterKeys[i].equals(motoRazrV3iId))
							theConverter=new SmallFramePresets();

						// Used by the LG Dare and also by the Samsung Instinct.
						if (converterKeys[i].equals(lgDareId))
							theConverter=new MediumFramePresets();

						if (converterKeys[i].equals(seW580iId))
							theConverter=new BaselinePreset();

						// Stops after the first id match. Ids are distinct, so no later index
						// could match, and theConverter keeps whatever the branches above
						// assigned.
						break;
					}
			}

		// Null when the id was not found in deviceIds, so callers must check before using the
		// converter.
		return theConverter;
	}
}
