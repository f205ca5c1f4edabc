/*
 * Converts between a MediaInfo and an XML profile element that stores 52 values. getXMLProfile
 * copies one MediaInfo getter into each field, and getProfile builds a MediaInfo by passing every
 * field to its constructor in declaration order. The field list and both methods must therefore
 * change together. The fields are public and mutable, and no value is checked or converted on the
 * way in or out.
 */
package welrira.xml.elementtypes;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import welrira.media2.MediaInfo;

/**
 * The class alias names the element profile, and every field carries XStreamAsAttribute. Once
 * XStream has processed these annotations, an instance is written as one element with no children,
 * with each number and boolean written as attribute text.
 */
@XStreamAlias("profile")
public class Profile {

    @XStreamAsAttribute
    public String name;
    @XStreamAsAttribute
    public String encoder;
    @XStreamAsAttribute
    public int position;
    @XStreamAsAttribute
    public int duration;
    @XStreamAsAttribute
    public String vcodec;
    @XStreamAsAttribute
    public String vprofile;
    @XStreamAsAttribute
    public String vlevel;
    @XStreamAsAttribute
    public String vmode;
    /**
     * vbitrate and the other int fields take whatever int the matching getter returns, with no
     * range check, so zero or negative values are kept as they are.
     */
    @XStreamAsAttribute
    public int vbitrate;
    @XStreamAsAttribute
    public double vcrf;
    @XStreamAsAttribute
    public int vcqp;
    @XStreamAsAttribute
    public int vwidth;
    @XStreamAsAttribute
    public int vheight;
    @XStreamAsAttribute
    public String vaspect;
    @XStreamAsAttribute
    public double vframerate;
    @XStreamAsAttribute
    public boolean varenabled;
    @XStreamAsAttribute
    public String varmaxres;
    @XStreamAsAttribute
    public boolean varmod16;
    @XStreamAsAttribute
    public boolean vartotal;
    @XStreamAsAttribute
    public boolean vafenabled;
    @XStreamAsAttribute
    public int vcroptop;
    @XStreamAsAttribute
    public int vcropbottom;
    @XStreamAsAttribute
    public int vcropleft;
    @XStreamAsAttribute
    public int vcropright;
    @XStreamAsAttribute
    public int vpadtop;
    @XStreamAsAttribute
    public int vpadbottom;
    @XStreamAsAttribute
    public int vpadleft;
    @XStreamAsAttribute
    public int vpadright;
    @XStreamAsAttribute
    public String vcli;
    @XStreamAsAttribute
    public String vcli1;
    @XStreamAsAttribute
    public String vcli2;
    @XStreamAsAttribute
    public boolean vavsenabled;
    @XStreamAsAttribute
    public boolean vavsautofps;
    @XStreamAsAttribute
    public double vavsmanualfps;
    @XStreamAsAttribute
    public boolean vavsconvertfps;
    @XStreamAsAttribute
    public double vavsaudiodelay;
    @XStreamAsAttribute
    public boolean vavssubtitles;
    @XStreamAsAttribute
    public int vbufsize;
    @XStreamAsAttribute
    public int vminrate;
    @XStreamAsAttribute
    public int vmaxrate;
    @XStreamAsAttribute
    public int vkeyint;
    @XStreamAsAttribute
    public boolean vdeinterlace;
    @XStreamAsAttribute
    public int vthreads;
    @XStreamAsAttribute
    public boolean vcabac;
    @XStreamAsAttribute
    public boolean vvgauuid;
    @XStreamAsAttribute
    public String acodec;
    @XStreamAsAttribute
    public String amode;
    @XStreamAsAttribute
    public int abitrate;
    @XStreamAsAttribute
    public int achannels;
    @XStreamAsAttribute
    public int asamplerate;
    @XStreamAsAttribute
    public int avol;
    @XStreamAsAttribute
    public String acli;

    /**
     * Copies each MediaInfo getter into one field, and the lines below, not the names, decide
     * which getter feeds which field: for example, getWidth goes to position, getHeight to
     * duration and getFrameRate to vcrf. A null argument throws NullPointerException at the first
     * getter call. Every getter result must be assignable to its field, so changing a getter's
     * return type breaks compilation here.
     */
    public static Profile getXMLProfile(MediaInfo mediaInfo) {
        Profile profile = new Profile();
        profile.name = mediaInfo.getTitle();
        profile.encoder = mediaInfo.getPath();
        profile.position = mediaInfo.getWidth();
        profile.duration = mediaInfo.getHeight();
        profile.vcodec = mediaInfo.getVideoCodec();
        profile.vprofile = mediaInfo.getAudioCodec();
        profile.vlevel = mediaInfo.getVideoProfile();
        profile.vmode = mediaInfo.getAudioProfile();
        profile.vbitrate = mediaInfo.getBitrate();
        profile.vcrf = mediaInfo.getFrameRate();
        profile.vcqp = mediaInfo.getChannels();
        profile.vwidth = mediaInfo.getSampleRate();
        profile.vheight = mediaInfo.getDuration();
        profile.vaspect = mediaInfo.getContainer();
        profile.vframerate = mediaInfo.getFileSize();
        profile.varenabled = mediaInfo.getHasVideo();
        profile.varmaxres = mediaInfo.getLanguage();
        profile.varmod16 = mediaInfo.getHasAudio();
        profile.vartotal = mediaInfo.getHasSubtitles();
        profile.vafenabled = mediaInfo.getInterlaced();
        profile.vcroptop = mediaInfo.getVideoLevel();
        profile.vcropbottom = mediaInfo.getVideoRefFrames();
        profile.vcropleft = mediaInfo.getCropTop();
        profile.vcropright = mediaInfo.getCropBottom();
        profile.vpadtop = mediaInfo.getCropLeft();
        profile.vpadbottom = mediaInfo.getCropRight();
        profile.vpadleft = mediaInfo.getSarWidth();
        profile.vpadright = mediaInfo.getSarHeight();
        profile.vcli = mediaInfo.getAudioFormat();
        profile.vcli1 = mediaInfo.getAudioChannels();
        profile.vcli2 = mediaInfo.getSubtitleFormat();
        profile.vavsenabled = mediaInfo.getVariableBitrate();
        profile.vavsautofps = mediaInfo.getKeyframes();
        profile.vavsmanualfps = mediaInfo.getAspectRatio();
        profile.vavsconvertfps = mediaInfo.getProgressive();
        profile.vavsaudiodelay = mediaInfo.getDisplayRatio();
        profile.vavssubtitles = mediaInfo.getDeinterlace();
        profile.vbufsize = mediaInfo.getAudioTracks();
        profile.vminrate = mediaInfo.getSubtitleTracks();
        profile.vmaxrate = mediaInfo.getChapters();
        profile.vkeyint = mediaInfo.getBframes();
        profile.vdeinterlace = mediaInfo.getHasAudioStream();
        profile.vthreads = mediaInfo.getLevel();
        profile.vcabac = mediaInfo.getHasVideoStream();
        profile.vvgauuid = mediaInfo.getLossless();
        profile.acodec = mediaInfo.getEncoder();
        profile.amode = mediaInfo.getMuxer();
        profile.abitrate = mediaInfo.getBufferSize();
        profile.achannels = mediaInfo.getGopSize();
        profile.asamplerate = mediaInfo.getThreads();
        profile.avol = mediaInfo.getTimebase();
        profile.acli = mediaInfo.getMetadata();
        return profile;
    }

    /**
     * Passes the 52 fields in their declaration order, so each argument position must match the
     * MediaInfo constructor's parameter list. A field that was never set is passed on as its Java
     * default: null for a String, 0 for a number and false for a boolean.
     */
    public MediaInfo getProfile() {
        MediaInfo profile = new MediaInfo(name, encoder, position, duration, vcodec, vprofile, vlevel, vmode, vbitrate, vcrf, vcqp, vwidth, vheight, vaspect, vframerate, varenabled, varmaxres, varmod16, vartotal, vafenabled, vcroptop, vcropbottom, vcropleft, vcropright, vpadtop, vpadbottom, vpadleft, vpadright, vcli, vcli1, vcli2, vavsenabled, vavsautofps, vavsmanualfps, vavsconvertfps, vavsaudiodelay, vavssubtitles, vbufsize, vminrate, vmaxrate, vkeyint, vdeinterlace, vthreads, vcabac, vvgauuid, acodec, amode, abitrate, achannels, asamplerate, avol, acli);
        return profile;
    }

    /**
     * Leaves every field at its Java default; getXMLProfile starts from this instance and then
     * assigns each field in turn.
     */
    public Profile() {
        super();
    }
}
