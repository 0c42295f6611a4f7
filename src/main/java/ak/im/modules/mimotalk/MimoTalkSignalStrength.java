package ak.im.modules.mimotalk;

/**
 * Signal strength of each of the six beams a satellite talkback device reports ($GLZK).
 */
public class MimoTalkSignalStrength {
    private String beam1;
    private String beam2;
    private String beam3;
    private String beam4;
    private String beam5;
    private String beam6;

    public String getBeam1() {
        return beam1;
    }

    public String getBeam2() {
        return beam2;
    }

    public String getBeam3() {
        return beam3;
    }

    public String getBeam4() {
        return beam4;
    }

    public String getBeam5() {
        return beam5;
    }

    public String getBeam6() {
        return beam6;
    }
}
