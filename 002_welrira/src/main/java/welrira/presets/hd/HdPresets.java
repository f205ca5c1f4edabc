/*
 * Builds a catalog of three codec categories for larger frame sizes and answers fixed string
 * lookups about them. The constructor appends three categories to the inherited entries list in
 * this order: an MPEG-4 category, a category for secondaryVideoCodec with the mp3Format options
 * key, and an H.264 category carrying four level option sets. The overriding methods map inherited
 * codec, resolution and tier keys to names, levels, resolutions, encoder flags and rate values by
 * ordered equals tests, each chain ending in a fallback. None of them reads the entries list or
 * freq, and none changes the fields after construction.
 */
package welrira.presets.hd;

import welrira.media2.CodecEntry;
import welrira.media2.CodecCatalog;

public final class HdPresets extends CodecCatalog {

    private String videoCodec = CodecEntry.mpeg4Codec;
    private String optionsKey = CodecEntry.aacLcFormat;
    private String codecChoices[] = new String[] {CodecEntry.simpleProfile};
    /**
     * Unlike the mobile catalog, only ABR is offered here, and the same array serves all three
     * categories.
     */
    private String rateModes[] = new String[] {"ABR"};
    private String passModes[] = new String[] {"Original"};
    private String rateControls[] = new String[] {"ABR"};
    private String bitrateChoices[] = new String[] {
            "32", "48", "64", "128", "160", "192", "224", "256", "320"};
    private String channelChoices[] = new String[] {
            "Original", "Mono", "Stereo"};
    private String sampleRateChoices[] = new String[] {
            "Original", "24000", "44100", "48000"};
    private String audioCodec = CodecEntry.unrestrictedMode;
    private String frameSizeChoices[] = new String[] {
            "128", "256", "384", "512", "576", "640", "768", "1024", "1536", "2560", "5120"};
    private String bitrateChoices2[] = new String[] {
            "Auto", "Original", "160", "320", "480", "640", "720", "1280"};
    private String bufferChoices[] = new String[] {
            "Auto", "Original", "120", "180", "240", "272", "360", "306", "320", "480", "720"};
    private String frameRateChoices[] = new String[] {
            "Auto", "Original", "14.985", "23.976", "25.000", "29.97", "30.000"};
    private String resolutionChoices[] = new String[] {"720x480", "1280x720"};

    /**
     * The second category differs from the first only in codec, options key and codecChoices; its
     * audio arrays and option set arguments are the MPEG-4 ones, passed as the same objects.
     */
    private String secondaryVideoCodec = CodecEntry.xvidCodec;
    private String secondaryOptionsKey = CodecEntry.mp3Format;
    private String secondaryCodecChoices[] = new String[] {CodecEntry.advancedSimpleProfile};

    private String thirdVideoCodec = CodecEntry.h264Codec;
    /**
     * The H.264 category has three codecChoices, while each of the other two categories has one.
     */
    private String thirdCodecChoices[] = new String[] {
            CodecEntry.baselineProfile, CodecEntry.mainProfile, CodecEntry.highProfile};
    /**
     * Option set for the level3 key, listing only 720x480.
     */
    private String audioFormatKey = CodecEntry.level3;
    private String audioFrameSizes[] = new String[] {
            "768", "1024", "2048", "3072", "4096", "8192"};
    private String audioBitrateChoices[] = new String[] {
            "Auto", "Original", "160", "320", "480", "640", "720"};
    private String audioBufferChoices[] = new String[] {
            "Auto", "Original", "120", "180", "240", "272", "360", "306", "320", "480"};
    private String audioFrameRateChoices[] = new String[] {
            "Auto", "Original", "14.985", "23.976", "25.000", "29.97", "30.000"};
    private String audioResolutionChoices[] = new String[] {"720x480"};

    /**
     * Option set for the level31 key; it reuses audioFrameRateChoices and lists only 1280x720.
     */
    private String hdVideoCodec = CodecEntry.level31;
    private String hdBitrateChoices[] = new String[] {
            "1024", "2048", "3072", "4096", "5120", "8192", "10240"};
    private String hdFrameSizeChoices[] = new String[] {
            "Auto", "Original", "160", "320", "480", "640", "720", "1280"};
    private String hdBufferChoices[] = new String[] {
            "Auto", "Original", "120", "180", "240", "272", "360", "306", "320", "480", "720"};
    private String hdResolutionChoices[] = new String[] {"1280x720"};

    /**
     * The level4 set and the level41 set are both built from the hdSecondary arrays below, passed
     * as the same objects, so they differ only in their key.
     */
    private String hdSecondaryCodec = CodecEntry.level4;
    private String hdSecondaryBitrates[] = new String[] {
            "1024", "2048", "3072", "4096", "5120", "8192", "10240"};
    private String hdSecondaryFrameSizes[] = new String[] {
            "Original", "160", "320", "480", "640", "720", "1280", "1920"};
    private String hdSecondaryBuffers[] = new String[] {
            "Original", "120", "180", "240", "272", "360", "306", "320", "480", "720", "1080"};
    private String hdSecondaryResolutions[] = new String[] {"1920x1080"};
    private String hdAudioFormatKey = CodecEntry.level41;

    public HdPresets() {
        // Each category gets its option sets and is then appended; entries keeps the reference, so
        // reassigning category does not touch an object already added.
        CodecEntry category = new CodecEntry(
                videoCodec, optionsKey, codecChoices,
                rateModes, passModes, rateControls, bitrateChoices,
                channelChoices, sampleRateChoices);
        category.addEntry(audioCodec, frameSizeChoices, bitrateChoices2,
                bufferChoices, frameRateChoices, resolutionChoices);
        entries.add(category);

        category = new CodecEntry(
                secondaryVideoCodec, secondaryOptionsKey, secondaryCodecChoices,
                rateModes, passModes, rateControls, bitrateChoices,
                channelChoices, sampleRateChoices);
        category.addEntry(audioCodec, frameSizeChoices, bitrateChoices2,
                bufferChoices, frameRateChoices, resolutionChoices);
        entries.add(category);

        // The H.264 entry carries one option set per level
        category = new CodecEntry(
                thirdVideoCodec, optionsKey, thirdCodecChoices,
                rateModes, passModes, rateControls, bitrateChoices,
                channelChoices, sampleRateChoices);
        // Level sets are attached in the order level3, level31, level4, level41, and all four
        // share one frame-rate array.
        category.addEntry(audioFormatKey, audioFrameSizes, audioBitrateChoices,
                audioBufferChoices, audioFrameRateChoices, audioResolutionChoices);
        category.addEntry(hdVideoCodec, hdBitrateChoices, hdFrameSizeChoices,
                hdBufferChoices, audioFrameRateChoices, hdResolutionChoices);
        category.addEntry(hdSecondaryCodec, hdSecondaryBitrates, hdSecondaryFrameSizes,
                hdSecondaryBuffers, audioFrameRateChoices, hdSecondaryResolutions);
        category.addEntry(hdAudioFormatKey, hdSecondaryBitrates, hdSecondaryFrameSizes,
                hdSecondaryBuffers, audioFrameRateChoices, hdSecondaryResolutions);
        entries.add(category);
    }

    @Override
    public final String formatValue(String prefix, double freq) {
        if (prefix.equals(xvidKey)) {
            return "Xvid";
        }
        if (prefix.equals(h264Key)) {
            return "H.264";
        }
        return "H.264";
    }

    @Override
    public final String resolveValue(String prefix) {
        if (prefix.equals(xvidKey)) {
            return "MP3";
        }
        if (prefix.equals(h264Key)) {
            return "AAC-LC";
        }
        return "AAC-LC";
    }

    @Override
    public final String getLabel(String prefix) {
        if (prefix.equals(xvidKey)) {
            return "Advanced Simple Profile";
        }
        if (prefix.equals(h264Key)) {
            return "Main Profile";
        }
        return "Main Profile";
    }

    @Override
    public final boolean isValid(String prefix) {
        if (prefix.equals(xvidKey)) {
            return false;
        }
        if (prefix.equals(h264Key)) {
            return true;
        }
        return true;
    }

    @Override
    public final String resolveOption(String prefix, String mediaType) {
        if (prefix.equals(xvidKey)) {
            return "Unrestricted";
        }
        if (prefix.equals(h264Key) && mediaType.equals(vgaKey)) {
            return "Level 3";
        }
        if (prefix.equals(h264Key) && mediaType.equals(hd1080Key)) {
            return "Level 4.1";
        }
        return "Level 3";
    }

    @Override
    public final String resolveOptionScaled(String prefix, String quality, double freq) {
        return "Auto";
    }

    @Override
    public final String formatOption(String prefix, String quality, double freq) {
        return "Auto";
    }

    @Override
    public final String getOptionLabel(String role, String presetId) {
        if (role.equals(xvidKey) && presetId.equals(hd1080Key)) {
            return "1280x720";
        }
        if (presetId.equals(vgaKey)) {
            return "640x480";
        }
        if (presetId.equals(hd1080Key)) {
            return "1920x1080";
        }
        return "320x240";
    }

    @Override
    public final boolean isSupported(String prefix) {
        return false;
    }

    // Extra encoder flags per codec when the option is switched on
    @Override
    public final String buildArgs(String mode, String prefix, String quality) {
        // offKey short-circuits to an empty string. With onKey, only mpeg4Key and h264Key get
        // flags, the same strings as in the mobile catalog; every other prefix or mode gets an
        // empty string.
        if (mode.equals(offKey)) {
            return "";
        }
        if (mode.equals(onKey) && prefix.equals(mpeg4Key)) {
            return "-flags +aic+mv4 -trellis 1 -mbd 2 -cmp 2 -subcmp 2";
        }
        if (mode.equals(onKey) && prefix.equals(h264Key)) {
            return "-flags +loop -cmp +chroma -partitions +parti4x4+partp8x8+partb8x8 -x264opts mixed-refs=1 -me_method umh -subq 6 -trellis 1 -refs 3 -me_range 16 -keyint_min 25 -sc_threshold 40 -i_qfactor 0.71 -qmin 10 -qmax 51 -qdiff 4";
        }
        return "";
    }

    @Override
    public final String buildArgsScaled(String prefix, String mediaType, String quality, double freq) {
        if (prefix.equals(basicKey) && mediaType.equals(xvidKey) && quality.equals(vgaKey)) {
            return "768";
        }
        if (prefix.equals(mediumKey) && mediaType.equals(xvidKey) && quality.equals(vgaKey)) {
            return "1024";
        }
        if (prefix.equals(highKey) && mediaType.equals(xvidKey) && quality.equals(vgaKey)) {
            return "1536";
        }
        if (prefix.equals(bestKey) && mediaType.equals(xvidKey) && quality.equals(vgaKey)) {
            return "2048";
        }
        if (prefix.equals(basicKey) && mediaType.equals(xvidKey) && quality.equals(hd1080Key)) {
            return "1536";
        }
        if (prefix.equals(mediumKey) && mediaType.equals(xvidKey) && quality.equals(hd1080Key)) {
            return "2048";
        }
        if (prefix.equals(highKey) && mediaType.equals(xvidKey) && quality.equals(hd1080Key)) {
            return "3072";
        }
        if (prefix.equals(bestKey) && mediaType.equals(xvidKey) && quality.equals(hd1080Key)) {
            return "4096";
        }
        if (prefix.equals(basicKey) && mediaType.equals(h264Key) && quality.equals(vgaKey)) {
            return "768";
        }
        if (prefix.equals(mediumKey) && mediaType.equals(h264Key) && quality.equals(vgaKey)) {
            return "1024";
        }
        if (prefix.equals(highKey) && mediaType.equals(h264Key) && quality.equals(vgaKey)) {
            return "1536";
        }
        if (prefix.equals(bestKey) && mediaType.equals(h264Key) && quality.equals(vgaKey)) {
            return "2048";
        }
        if (prefix.equals(basicKey) && mediaType.equals(h264Key) && quality.equals(hd1080Key)) {
            return "2048";
        }
        if (prefix.equals(mediumKey) && mediaType.equals(h264Key) && quality.equals(hd1080Key)) {
            return "3072";
        }
        if (prefix.equals(highKey) && mediaType.equals(h264Key) && quality.equals(hd1080Key)) {
            return "4096";
        }
        if (prefix.equals(bestKey) && mediaType.equals(h264Key) && quality.equals(hd1080Key)) {
            return "5120";
        }
        // Any triple outside the table, including one with mpeg4Key, returns 1536.
        return "1536";
    }

    @Override
    public final String formatScaled(String prefix, double freq) {
        if (prefix.equals(basicKey)) {
            return "96";
        }
        if (prefix.equals(mediumKey)) {
            return "128";
        }
        if (prefix.equals(highKey)) {
            return "160";
        }
        if (prefix.equals(bestKey)) {
            return "192";
        }
        return "128";
    }
}
