/*
 * Builds a CodecCatalog that holds two CodecEntry objects. The MPEG-4 entry has one group offering
 * 320x240 and 640x480. The H.264 entry has a single level13 group limited to 320x240. The
 * overridden methods map keys inherited from CodecCatalog to fixed strings. On the MPEG-4 path
 * these results follow the resolution key, qvgaKey or vgaKey; on the H.264 path, resolveOption,
 * buildArgsScaled and getOptionLabel give the same result for either resolution key. Both entries
 * share the rate-control, bitrate, channel and sample-rate arrays, which are initialized before
 * the constructor body reads them.
 */
package welrira.presets.small;

import welrira.media2.CodecCatalog;
import welrira.media2.CodecEntry;

public final class DevicePresetsMixed extends CodecCatalog {
    private String videoCodec = CodecEntry.mpeg4Codec;
    private String container = CodecEntry.aacLcFormat;
    private String[] videoKeys = new String[] { CodecEntry.simpleProfile };
    /**
     * Lists Automated 2-Pass beside ABR, while rateControlOptions keeps ABR alone.
     */
    private String[] rateControls = new String[] { "ABR", "Automated 2-Pass" };
    private String[] passModes = new String[] { "Original" };
    private String[] rateControlOptions = new String[] { "ABR" };
    /**
     * Shared by both entries; formatScaled returns 64, 96, 128 or 160, each a member of this list.
     */
    private String[] videoBitrates =
            new String[] {
                    "32",
                    "48",
                    "64",
                    "80",
                    "96",
                    "112",
                    "128",
                    "160"
            };
    private String[] audioChannels = new String[] { "Original", "Mono", "Stereo" };
    private String[] audioSampleRates =
            new String[] { "Original", "24000", "44100", "48000" };
    /**
     * Key of the MPEG-4 entry's group; resolveOption returns Unrestricted for mpeg4Key.
     */
    private String audioCodec = CodecEntry.unrestrictedMode;
    private String[] audioBitrates = new String[] { "128", "256", "384", "512", "576", "640", "768", "1024",
            "1536", "2432" };
    private String[] widthOptions =
            new String[] { "Auto", "Original", "160", "320", "480", "640", "720" };
    private String[] heightOptions =
            new String[] {
                    "Auto", "Original", "120", "176", "208", "240", "272", "320", "360", "480"
            };
    private String[] frameRateOptions =
            new String[] { "Auto", "Original", "14.985", "23.976", "25.000", "29.97",
                    "30.000" };
    /**
     * Holds both labels getOptionLabel can give for mpeg4Key, 320x240 for qvgaKey and 640x480 for
     * vgaKey.
     */
    private String[] resolutions = new String[] { "320x240", "640x480" };

    private String profileKey = CodecEntry.h264Codec;
    private String[] profileKeys = new String[] { CodecEntry.baselineProfile };
    /**
     * The level13 group is smaller than the MPEG-4 group: widths stop at 416, heights at 240, and
     * resolutions2 holds only 320x240, which getOptionLabel returns for h264Key with either
     * resolution key.
     */
    private String secondaryKey = CodecEntry.level13;
    private String[] bitrates2 = new String[] { "192", "256", "384", "512", "640", "768" };
    private String[] widthOptions2 = new String[] {
            "Auto", "Original", "160", "320", "368", "416"
    };
    private String[] heightOptions2 = new String[] {
            "Auto", "Original", "120", "176", "208", "240"
    };
    private String[] frameRateOptions2 = new String[] {
            "Auto", "Original", "14.985", "23.976", "25.000", "29.97", "30.000"
    };
    private String[] resolutions2 = new String[] { "320x240" };

    public DevicePresetsMixed() {
        CodecEntry entry =
                new CodecEntry(
                        this.videoCodec,
                        this.container,
                        this.videoKeys,
                        this.rateControls,
                        this.passModes,
                        this.rateControlOptions,
                        this.videoBitrates,
                        this.audioChannels,
                        this.audioSampleRates);
        entry.addEntry(
                this.audioCodec,
                this.audioBitrates,
                this.widthOptions,
                this.heightOptions,
                this.frameRateOptions,
                this.resolutions);
        this.entries.add(entry);
        // Reuses the first entry's shared arrays, so changing one of them affects both codecs.
        CodecEntry entry2 =
                new CodecEntry(
                        this.profileKey,
                        this.container,
                        this.profileKeys,
                        this.rateControls,
                        this.passModes,
                        this.rateControlOptions,
                        this.videoBitrates,
                        this.audioChannels,
                        this.audioSampleRates);
        // The H.264 entry gets only this one group, so every H.264 request maps to level13.
        entry2.addEntry(
                this.secondaryKey,
                this.bitrates2,
                this.widthOptions2,
                this.heightOptions2,
                this.frameRateOptions2,
                this.resolutions2);
        this.entries.add(entry2);
    }

    @Override
    public final String formatValue(String name, double scale) {
        if (name.equals(this.mpeg4Key)) {
            return "MPEG-4";
        } else if (name.equals(this.h264Key)) {
            return "H.264";
        }
        return "H.264";
    }
    @Override
    public final String resolveValue(String name) {
        return "AAC-LC";
    }
    @Override
    public final String getLabel(String name) {
        if (name.equals(this.mpeg4Key))
            return "Simple Profile";
        else if (name.equals(this.h264Key))
            return "Baseline Profile";
        return "Baseline Profile";
    }
    @Override
    public final boolean isValid(String name) {
        return false;
    }

    @Override
    public final String resolveOption(String name, String options) {
        if (name.equals(this.mpeg4Key)) {
            return "Unrestricted";
        } else if (name.equals(this.h264Key)) {
            return "Level 1.3";
        }
        return "Level 1.3";
    }
    @Override
    public final String resolveOptionScaled(String name, String style, double scale) {
        return "Auto";
    }

    @Override
    public final String formatOption(String name, String style, double scale) {
        return "Auto";
    }
    @Override
    public final String getOptionLabel(String name, String style) {
        if (style.equals(this.qvgaKey)) {
            return "320x240";
        } else if (name.equals(this.mpeg4Key) && style.equals(this.vgaKey)) {
            return "640x480";
        } else if (name.equals(this.h264Key) && style.equals(this.vgaKey)) {
            return "320x240";
        }
        return "320x240";
    }
    @Override
    public final boolean isSupported(String name) {
        return false;
    }

    @Override
    public final String buildArgs(String name, String style, String profile) {
        if (name.equals(this.offKey))
            return "";
        else if (name.equals(this.onKey) && style.equals(this.mpeg4Key))
            return "-flags +aic+mv4 -trellis 1 -mbd 2 -cmp 2 -subcmp 2";
        else if ((name.equals(this.onKey) && style.equals(this.h264Key)))
            return "-flags +loop -cmp +chroma -partitions +parti4x4+partp8x8+partb8x8 -x264opts mixed-refs=1 -me_method umh -subq 6 -trellis 1 -refs 3 -me_range 16 -keyint_min 25 -sc_threshold 40 -i_qfactor 0.71 -qmin 10 -qmax 51 -qdiff 4";
        return "";
    }

    @Override
    public final String buildArgsScaled(String name, String style, String type, double scale) {
        if (name.equals(this.basicKey) && style.equals(this.mpeg4Key) && type.equals(this.qvgaKey))
            return "512";
        else if ((name.equals(this.mediumKey) && style.equals(this.mpeg4Key) && type
                .equals(this.qvgaKey)))
            return "768";
        else if (name.equals(this.highKey) && style.equals(this.mpeg4Key) && type.equals(this.qvgaKey))
            return "1024";
        else if (name.equals(this.bestKey) && style.equals(this.mpeg4Key) && type.equals(this.qvgaKey))
            return "1536";
        else if ((name.equals(this.basicKey) && style.equals(this.mpeg4Key) && type
                .equals(this.vgaKey)))
            return "768";
        else if (name.equals(this.mediumKey) && style.equals(this.mpeg4Key) && type.equals(this.vgaKey))
            return "1024";
        else if (name.equals(this.highKey) && style.equals(this.mpeg4Key) && type.equals(this.vgaKey))
            return "1536";
        else if (name.equals(this.bestKey) && style.equals(this.mpeg4Key) && type.equals(this.vgaKey))
            return "2048";
        else if ((name.equals(this.basicKey) && style.equals(this.h264Key)))
            return "380";
        else if ((name.equals(this.mediumKey) && style.equals(this.h264Key)))
            return "512";
        else if (name.equals(this.highKey) && style.equals(this.h264Key))
            return "768";
        else if (name.equals(this.bestKey) && style.equals(this.h264Key))
            return "1024";
        // Reached for an unknown quality key, or for mpeg4Key with a resolution key other than
        // qvgaKey or vgaKey.
        return "768";
    }

    @Override
    public final String formatScaled(String name, double scale) {
        if (name.equals(this.basicKey))
            return "64";
        else if (name.equals(this.mediumKey))
            return "96";
        else if (name.equals(this.highKey))
            return "128";
        else if (name.equals(this.bestKey))
            return "160";
        return "128";
    }
}
