/*
 * Describes the PSP encoding choices in a catalog. The constructor registers two CodecEntry
 * objects in the inherited entries list: an MPEG-4 entry with one profile and an H.264 entry with
 * three level profiles, each with its own lists of bitrates, sizes and rates. The overridden
 * methods turn the inherited selector keys (mpeg4Key, h264Key, qvgaKey, vgaKey, the quality keys,
 * offKey and onKey) into fixed strings through if/else chains, each with a default for unmatched
 * input. No method changes state after construction, so the methods can be called in any order.
 * Methods that compare their arguments call equals on them, so a null argument there throws
 * NullPointerException.
 */
package welrira.format.psp;

import welrira.media2.CodecCatalog;
import welrira.media2.CodecEntry;

public final class PspFormatsOnePass extends CodecCatalog {

    /**
     * Java runs these field initializers before the constructor body, so every list is set by the
     * time the constructor passes it on. audioFormat, rateControls, videoPasses, rateControlModes
     * and the three audio lists are given to both entries.
     */
    private String videoFormat = CodecEntry.mpeg4Codec;
    private String audioFormat = CodecEntry.aacLcFormat;
    private String[] audioFormats = new String[] { CodecEntry.simpleProfile };
    private String[] rateControls = new String[] { "ABR", "Automated 2-Pass" };
    private String[] videoPasses = new String[] { "Original" };
    private String[] rateControlModes = new String[] { "ABR" };
    /**
     * formatScaled returns only values from this list (64, 96, 128 and 160).
     */
    private String[] audioBitrates = { "32", "48", "64", "80", "96", "112", "128", "160" };
    private String[] audioChannels = { "Original", "Mono", "Stereo" };
    private String[] audioSampleRates = { "Original", "24000", "44100", "48000" };
    private String profileName = CodecEntry.unrestrictedMode;
    private String[] videoBitrates = { "128", "256", "384", "512", "576", "640", "768", "1024", "1536", "2432" };
    private String[] frameSizesA = { "Auto", "Original", "160", "320", "480", "640", "720" };
    private String[] frameRatesA = { "Auto", "Original", "120", "176", "208", "240", "272", "320", "360", "480" };
    private String[] frameRatesB = { "Auto", "Original", "14.985", "23.976", "25.000", "29.97", "30.000" };
    /**
     * These are the same two WxH strings that getOptionLabel returns.
     */
    private String[] frameSizesB = new String[] { "320x240", "640x480" };
    private String containerFormat = CodecEntry.h264Codec;
    private String[] levelFormats = new String[] { CodecEntry.baselineProfile };
    /**
     * Each of the three H.264 profiles gets its own bitrate list, two Auto/Original lists, the
     * shared frameRatesC and a WxH list. The WxH lists grow from one entry (frameSizesE) to two
     * (frameSizesH) to three (frameSizesK).
     */
    private String profileNameHd = CodecEntry.level13;
    private String[] videoBitratesHd = { "192", "256", "384", "512", "640", "768" };
    private String[] frameSizesC = { "Auto", "Original", "160", "320", "368", "416" };
    private String[] frameSizesD = { "Auto", "Original", "120", "176", "208", "240" };
    private String[] frameRatesC = { "Auto", "Original", "14.985", "23.976", "25.000", "29.97", "30.000" };
    private String[] frameSizesE = new String[] { "320x240" };
    private String profileNameMain = CodecEntry.level21;
    private String[] bitratesMain = { "512", "768", "1024", "1536", "2048", "2560" };
    private String[] frameSizesF = { "Auto", "Original", "160", "320", "480" };
    private String[] frameSizesG = { "Auto", "Original", "120", "180", "240", "272", "306", "320" };
    private String[] frameSizesH = new String[] { "320x240", "480x320" };
    private String level3Name = CodecEntry.level3;
    private String[] bitratesHigh = { "768", "1024", "1536", "2048", "3072", "4196", "5120" };
    private String[] frameSizesI = { "Auto", "Original", "160", "320", "480", "640", "720" };
    private String[] frameSizesJ = { "Auto", "Original", "120", "180", "240", "272", "320", "360", "480" };
    private String[] frameSizesK = new String[] { "320x240", "480x320", "640x480" };

    /**
     * The MPEG-4 entry is added before the H.264 entry, so entries holds them in that order. Each
     * entry is added only after its addEntry calls, so it is already complete when it reaches the
     * list.
     */
    public PspFormatsOnePass() {

        final CodecEntry set1 = new CodecEntry(videoFormat, audioFormat, audioFormats, rateControls, videoPasses,
                rateControlModes, audioBitrates, audioChannels, audioSampleRates);

        set1.addEntry(profileName, videoBitrates, frameSizesA, frameRatesA, frameRatesB, frameSizesB);

        this.entries.add(set1);

        final CodecEntry set2 = new CodecEntry(containerFormat, audioFormat, levelFormats, rateControls, videoPasses,
                rateControlModes, audioBitrates, audioChannels, audioSampleRates);

        // The profiles are attached in the order level13, level21, level3.
        set2.addEntry(profileNameHd, videoBitratesHd, frameSizesC, frameSizesD, frameRatesC, frameSizesE);
        set2.addEntry(profileNameMain, bitratesMain, frameSizesF, frameSizesG, frameRatesC, frameSizesH);
        set2.addEntry(level3Name, bitratesHigh, frameSizesI, frameSizesJ, frameRatesC, frameSizesK);

        this.entries.add(set2);
    }

    /**
     * Returns MPEG-4 for mpeg4Key and H.264 for h264Key. Any other value also yields H.264.
     */
    @Override
    public final String formatValue(final String videoFormat, final double ratio) {

        String format = "H.264";

        if (videoFormat.equals(mpeg4Key)) {

            format = "MPEG-4";

        } else if (videoFormat.equals(h264Key)) {

            format = "H.264";
        }

        return format;
    }

    /**
     * Returns AAC-LC whatever videoFormat holds, without reading it.
     */
    @Override
    public final String resolveValue(final String videoFormat) {

        return "AAC-LC";
    }

    /**
     * Returns Simple Profile for mpeg4Key and Baseline Profile for h264Key or any unknown key.
     */
    @Override
    public final String getLabel(final String videoFormat) {

        String audioProfile = "Baseline Profile";

        if (videoFormat.equals(mpeg4Key)) {

            audioProfile = "Simple Profile";

        } else if (videoFormat.equals(h264Key)) {

            audioProfile = "Baseline Profile";
        }

        return audioProfile;
    }

    /**
     * Returns false for every audioLabel.
     */
    @Override
    public final boolean isValid(final String audioLabel) {

        return false;
    }

    /**
     * mpeg4Key gives Unrestricted at any size. h264Key gives Level 1.3 with qvgaKey and Level 3
     * with vgaKey. Every other pairing, such as h264Key with an unknown size or an unknown format,
     * falls back to Level 2.1. Example: (h264Key, vgaKey) fails the first two tests and returns
     * Level 3.
     */
    @Override
    public final String resolveOption(final String videoFormat, final String videoSize) {

        String videoProfile = "Level 2.1";

        if (videoFormat.equals(mpeg4Key)) {

            videoProfile = "Unrestricted";

        } else if (videoFormat.equals(h264Key) && videoSize.equals(qvgaKey)) {

            videoProfile = "Level 1.3";

        } else if (videoFormat.equals(h264Key) && videoSize.equals(vgaKey)) {

            videoProfile = "Level 3";
        }

        return videoProfile;
    }

    /**
     * Returns Auto for every combination of format, size and ratio.
     */
    @Override
    public final String resolveOptionScaled(final String videoFormat, final String videoSize, final double ratio) {

        String mux = "Auto";

        return mux;
    }

    /**
     * Like resolveOptionScaled, this returns Auto for every input.
     */
    @Override
    public final String formatOption(final String videoFormat, final String videoSize, final double ratio) {

        String rendering = "Auto";

        return rendering;
    }

    /**
     * The result depends on videoSize alone: qvgaKey maps to 320x240 and vgaKey to 640x480. Any
     * other size also gets 320x240.
     */
    @Override
    public final String getOptionLabel(final String videoFormat, final String videoSize) {

        String videoSizeLabel = "320x240";

        if (videoSize.equals(qvgaKey)) {

            videoSizeLabel = "320x240";

        } else if (videoSize.equals(vgaKey)) {

            videoSizeLabel = "640x480";
        }

        return videoSizeLabel;
    }

    /**
     * Returns false for every label in this catalog.
     */
    @Override
    public final boolean isSupported(final String videoSizeLabel) {

        return false;
    }

    /**
     * Returns an empty string for offKey. With onKey it returns a short flag set for mpeg4Key and
     * a longer x264 set for h264Key. Any other quality value, or onKey with an unknown format,
     * keeps the empty default, and videoSize does not change the result.
     */
    @Override
    public final String buildArgs(final String videoQuality, final String videoFormat, final String videoSize) {

        String tuningArguments = "";

        if (videoQuality.equals(offKey)) {

            tuningArguments = "";

        } else if (videoQuality.equals(onKey) && videoFormat.equals(mpeg4Key)) {

            tuningArguments = "-flags +aic+mv4 -trellis 1 -mbd 2 -cmp 2 -subcmp 2";

        } else if (videoQuality.equals(onKey) && videoFormat.equals(h264Key)) {

            tuningArguments = "-flags +loop -cmp +chroma -partitions +parti4x4+partp8x8+partb8x8 -x264opts mixed-refs=1 "
                    + "-me_method umh -subq 6 -trellis 1 -refs 3 -me_range 16 -keyint_min 25 "
                    + "-sc_threshold 40 -i_qfactor 0.71 -qmin 10 -qmax 51 -qdiff 4";
        }

        return tuningArguments;
    }

    /**
     * Looks up a bitrate string in a table of 16 cases: four quality keys by two formats by two
     * sizes. The first case whose three tests all pass wins. MPEG-4 and H.264 share the same
     * values: qvgaKey gives 512, 768, 1024 and 1536 from basic to best, and vgaKey gives 768,
     * 1024, 1536 and 2048. Any unmatched triple returns 768. Example: (highKey, h264Key, vgaKey)
     * fails the first 14 cases and returns 1536.
     */
    @Override
    public final String buildArgsScaled(final String videoQuality, final String videoFormat,
            final String videoSize, final double ratio) {

        String bitrate = "768";

        if (videoQuality.equals(basicKey) && videoFormat.equals(mpeg4Key) && videoSize.equals(qvgaKey)) {

            bitrate = "512";

        } else if (videoQuality.equals(mediumKey) && videoFormat.equals(mpeg4Key) && videoSize.equals(qvgaKey)) {

            bitrate = "768";

        } else if (videoQuality.equals(highKey) && videoFormat.equals(mpeg4Key) && videoSize.equals(qvgaKey)) {

            bitrate = "1024";

        } else if (videoQuality.equals(bestKey) && videoFormat.equals(mpeg4Key) && videoSize.equals(qvgaKey)) {

            bitrate = "1536";
        } else if (videoQuality.equals(basicKey) && videoFormat.equals(mpeg4Key) && videoSize.equals(vgaKey)) {

            bitrate = "768";

        } else if (videoQuality.equals(mediumKey) && videoFormat.equals(mpeg4Key) && videoSize.equals(vgaKey)) {

            bitrate = "1024";

        } else if (videoQuality.equals(highKey) && videoFormat.equals(mpeg4Key) && videoSize.equals(vgaKey)) {

            bitrate = "1536";

        } else if (videoQuality.equals(bestKey) && videoFormat.equals(mpeg4Key) && videoSize.equals(vgaKey)) {

            bitrate = "2048";

        } else if (videoQuality.equals(basicKey) && videoFormat.equals(h264Key) && videoSize.equals(qvgaKey)) {

            bitrate = "512";

        } else if (videoQuality.equals(mediumKey) && videoFormat.equals(h264Key) && videoSize.equals(qvgaKey)) {

            bitrate = "768";

        } else if (videoQuality.equals(highKey) && videoFormat.equals(h264Key) && videoSize.equals(qvgaKey)) {

            bitrate = "1024";

        } else if (videoQuality.equals(bestKey) && videoFormat.equals(h264Key) && videoSize.equals(qvgaKey)) {

            bitrate = "1536";

        } else if (videoQuality.equals(basicKey) && videoFormat.equals(h264Key) && videoSize.equals(vgaKey)) {

            bitrate = "768";

        } else if (videoQuality.equals(mediumKey) && videoFormat.equals(h264Key) && videoSize.equals(vgaKey)) {

            bitrate = "1024";

        } else if (videoQuality.equals(highKey) && videoFormat.equals(h264Key) && videoSize.equals(vgaKey)) {

            bitrate = "1536";

        } else if (videoQuality.equals(bestKey) && videoFormat.equals(h264Key) && videoSize.equals(vgaKey)) {

            bitrate = "2048";
        }

        return bitrate;
    }

    /**
     * Maps basic, medium, high and best to 64, 96, 128 and 160. An unknown key gets 128, the same
     * value as highKey.
     */
    @Override
    public final String formatScaled(final String audioQuality, final double ratio) {

        String format = "128";

        if (audioQuality.equals(basicKey)) {

            format = "64";

        } else if (audioQuality.equals(mediumKey)) {

            format = "96";

        } else if (audioQuality.equals(highKey)) {

            format = "128";

        } else if (audioQuality.equals(bestKey)) {

            format = "160";
        }

        return format;
    }
}
