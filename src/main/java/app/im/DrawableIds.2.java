package app.im;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {

    
    /**
     * Each value is a compile-time constant, so Java copies it into every class that reads it when
     * that class is compiled. If a value here changes, classes compiled against the old value keep
     * using it until they are recompiled.
     */
    public static final int drive_mic_play_selector = 2131231148;
    public static final int drive_speaker_btn_selector = 2131231149;
    public static final int earphone_selector = 2131231150;

    /**
     * The blank line above is only a visual break. This id, 2131231151, follows 2131231150
     * directly, so the sequence has no gap here.
     */
    public static final int edit_insert_padding_bg = 2131231151;
    public static final int edit_select_handle = 2131231152;
    /**
     * From here on, each name is "emoji_" followed by lowercase hex runs. Entries are ordered by
     * that suffix, and the ids rise in the same order. Any lookup keyed on the suffix text must
     * use lowercase.
     */
    public static final int emoji_0023 = 2131231153;
    /**
     * Some suffixes join several hex runs with underscores. The full joined text, not just the
     * first run, is what tells this entry apart from emoji_0023 above.
     */
    public static final int emoji_002a_20e3 = 2131231154;
    public static final int emoji_0030 = 2131231155;
    public static final int emoji_0031 = 2131231156;
    public static final int emoji_0032 = 2131231157;
    public static final int emoji_0033 = 2131231158;
    public static final int emoji_0034 = 2131231159;
    public static final int emoji_0035 = 2131231160;
    public static final int emoji_0036 = 2131231161;
    public static final int emoji_0037 = 2131231162;
    public static final int emoji_0038 = 2131231163;
    public static final int emoji_0039 = 2131231164;
    /**
     * Suffix length varies from four hex digits upward. Ordering by suffix is by value, not by
     * digit count, so a four-digit name like this one sorts before the five-digit ones that
     * follow.
     */
    public static final int emoji_00a9 = 2131231165;
    public static final int emoji_00ae = 2131231166;
    public static final int emoji_1655 = 2131231167;
    public static final int emoji_1f004 = 2131231168;
    public static final int emoji_1f0cf = 2131231169;
    public static final int emoji_1f170 = 2131231170;
    public static final int emoji_1f171 = 2131231171;
    public static final int emoji_1f17e = 2131231172;
    public static final int emoji_1f17f = 2131231173;
    public static final int emoji_1f18e = 2131231174;
    public static final int emoji_1f191 = 2131231175;
    public static final int emoji_1f192 = 2131231176;
    public static final int emoji_1f193 = 2131231177;
    public static final int emoji_1f194 = 2131231178;
    public static final int emoji_1f195 = 2131231179;
    public static final int emoji_1f196 = 2131231180;
    public static final int emoji_1f197 = 2131231181;
    public static final int emoji_1f198 = 2131231182;
    public static final int emoji_1f199 = 2131231183;
    public static final int emoji_1f19a = 2131231184;
    /**
     * From here to emoji_1f1ff_1f1fc, every name has exactly two runs, each starting with 1f1.
     * Entries are sorted by the first run, then by the second. Not every pairing within that range
     * has an entry, so a missing pair has no id here.
     */
    public static final int emoji_1f1e6_1f1e8 = 2131231185;
    public static final int emoji_1f1e6_1f1e9 = 2131231186;
    public static final int emoji_1f1e6_1f1ea = 2131231187;
    public static final int emoji_1f1e6_1f1eb = 2131231188;
    public static final int emoji_1f1e6_1f1ec = 2131231189;
    public static final int emoji_1f1e6_1f1ee = 2131231190;
    public static final int emoji_1f1e6_1f1f1 = 2131231191;
    public static final int emoji_1f1e6_1f1f2 = 2131231192;
    public static final int emoji_1f1e6_1f1f4 = 2131231193;
    public static final int emoji_1f1e6_1f1f6 = 2131231194;
    public static final int emoji_1f1e6_1f1f7 = 2131231195;
    public static final int emoji_1f1e6_1f1f8 = 2131231196;
    public static final int emoji_1f1e6_1f1f9 = 2131231197;
    public static final int emoji_1f1e6_1f1fa = 2131231198;
    public static final int emoji_1f1e6_1f1fc = 2131231199;
    public static final int emoji_1f1e6_1f1fd = 2131231200;
    public static final int emoji_1f1e6_1f1ff = 2131231201;
    public static final int emoji_1f1e7_1f1e6 = 2131231202;
    public static final int emoji_1f1e7_1f1e7 = 2131231203;
    public static final int emoji_1f1e7_1f1e9 = 2131231204;
    public static final int emoji_1f1e7_1f1ea = 2131231205;
    public static final int emoji_1f1e7_1f1eb = 2131231206;
    public static final int emoji_1f1e7_1f1ec = 2131231207;
    public static final int emoji_1f1e7_1f1ed = 2131231208;
    public static final int emoji_1f1e7_1f1ee = 2131231209;
    public static final int emoji_1f1e7_1f1ef = 2131231210;
    public static final int emoji_1f1e7_1f1f1 = 2131231211;
    public static final int emoji_1f1e7_1f1f2 = 2131231212;
    public static final int emoji_1f1e7_1f1f3 = 2131231213;
    public static final int emoji_1f1e7_1f1f4 = 2131231214;
    public static final int emoji_1f1e7_1f1f6 = 2131231215;
    public static final int emoji_1f1e7_1f1f7 = 2131231216;
    public static final int emoji_1f1e7_1f1f8 = 2131231217;
    public static final int emoji_1f1e7_1f1f9 = 2131231218;
    public static final int emoji_1f1e7_1f1fb = 2131231219;
    public static final int emoji_1f1e7_1f1fc = 2131231220;
    public static final int emoji_1f1e7_1f1fe = 2131231221;
    public static final int emoji_1f1e7_1f1ff = 2131231222;
    public static final int emoji_1f1e8_1f1e6 = 2131231223;
    public static final int emoji_1f1e8_1f1e8 = 2131231224;
    public static final int emoji_1f1e8_1f1e9 = 2131231225;
    public static final int emoji_1f1e8_1f1eb = 2131231226;
    public static final int emoji_1f1e8_1f1ec = 2131231227;
    public static final int emoji_1f1e8_1f1ed = 2131231228;
    public static final int emoji_1f1e8_1f1ee = 2131231229;
    public static final int emoji_1f1e8_1f1f0 = 2131231230;
    public static final int emoji_1f1e8_1f1f1 = 2131231231;
    public static final int emoji_1f1e8_1f1f2 = 2131231232;
    public static final int emoji_1f1e8_1f1f3 = 2131231233;
    public static final int emoji_1f1e8_1f1f4 = 2131231234;
    public static final int emoji_1f1e8_1f1f5 = 2131231235;
    public static final int emoji_1f1e8_1f1f7 = 2131231236;
    public static final int emoji_1f1e8_1f1fa = 2131231237;
    public static final int emoji_1f1e8_1f1fb = 2131231238;
    public static final int emoji_1f1e8_1f1fc = 2131231239;
    public static final int emoji_1f1e8_1f1fd = 2131231240;
    public static final int emoji_1f1e8_1f1fe = 2131231241;
    public static final int emoji_1f1e8_1f1ff = 2131231242;
    public static final int emoji_1f1e9_1f1ea = 2131231243;
    public static final int emoji_1f1e9_1f1ec = 2131231244;
    public static final int emoji_1f1e9_1f1ef = 2131231245;
    public static final int emoji_1f1e9_1f1f0 = 2131231246;
    public static final int emoji_1f1e9_1f1f2 = 2131231247;
    public static final int emoji_1f1e9_1f1f4 = 2131231248;
    public static final int emoji_1f1e9_1f1ff = 2131231249;
    public static final int emoji_1f1ea_1f1e6 = 2131231250;
    public static final int emoji_1f1ea_1f1e8 = 2131231251;
    public static final int emoji_1f1ea_1f1ea = 2131231252;
    public static final int emoji_1f1ea_1f1ec = 2131231253;
    public static final int emoji_1f1ea_1f1ed = 2131231254;
    public static final int emoji_1f1ea_1f1f7 = 2131231255;
    public static final int emoji_1f1ea_1f1f8 = 2131231256;
    public static final int emoji_1f1ea_1f1f9 = 2131231257;
    public static final int emoji_1f1ea_1f1fa = 2131231258;
    public static final int emoji_1f1eb_1f1ee = 2131231259;
    public static final int emoji_1f1eb_1f1ef = 2131231260;
    public static final int emoji_1f1eb_1f1f0 = 2131231261;
    public static final int emoji_1f1eb_1f1f2 = 2131231262;
    public static final int emoji_1f1eb_1f1f4 = 2131231263;
    public static final int emoji_1f1eb_1f1f7 = 2131231264;
    public static final int emoji_1f1ec_1f1e6 = 2131231265;
    public static final int emoji_1f1ec_1f1e7 = 2131231266;
    public static final int emoji_1f1ec_1f1e9 = 2131231267;
    public static final int emoji_1f1ec_1f1ea = 2131231268;
    public static final int emoji_1f1ec_1f1eb = 2131231269;
    public static final int emoji_1f1ec_1f1ec = 2131231270;
    public static final int emoji_1f1ec_1f1ed = 2131231271;
    public static final int emoji_1f1ec_1f1ee = 2131231272;
    public static final int emoji_1f1ec_1f1f1 = 2131231273;
    public static final int emoji_1f1ec_1f1f2 = 2131231274;
    public static final int emoji_1f1ec_1f1f3 = 2131231275;
    public static final int emoji_1f1ec_1f1f5 = 2131231276;
    public static final int emoji_1f1ec_1f1f6 = 2131231277;
    public static final int emoji_1f1ec_1f1f7 = 2131231278;
    public static final int emoji_1f1ec_1f1f8 = 2131231279;
    public static final int emoji_1f1ec_1f1f9 = 2131231280;
    public static final int emoji_1f1ec_1f1fa = 2131231281;
    public static final int emoji_1f1ec_1f1fc = 2131231282;
    public static final int emoji_1f1ec_1f1fe = 2131231283;
    public static final int emoji_1f1ed_1f1f0 = 2131231284;
    public static final int emoji_1f1ed_1f1f2 = 2131231285;
    public static final int emoji_1f1ed_1f1f3 = 2131231286;
    public static final int emoji_1f1ed_1f1f7 = 2131231287;
    public static final int emoji_1f1ed_1f1f9 = 2131231288;
    public static final int emoji_1f1ed_1f1fa = 2131231289;
    public static final int emoji_1f1ee_1f1e8 = 2131231290;
    public static final int emoji_1f1ee_1f1e9 = 2131231291;
    public static final int emoji_1f1ee_1f1ea = 2131231292;
    public static final int emoji_1f1ee_1f1f1 = 2131231293;
    public static final int emoji_1f1ee_1f1f2 = 2131231294;
    public static final int emoji_1f1ee_1f1f3 = 2131231295;
    public static final int emoji_1f1ee_1f1f4 = 2131231296;
    public static final int emoji_1f1ee_1f1f6 = 2131231297;
    public static final int emoji_1f1ee_1f1f7 = 2131231298;
    public static final int emoji_1f1ee_1f1f8 = 2131231299;
    public static final int emoji_1f1ee_1f1f9 = 2131231300;
    public static final int emoji_1f1ef_1f1ea = 2131231301;
    public static final int emoji_1f1ef_1f1f2 = 2131231302;
    public static final int emoji_1f1ef_1f1f4 = 2131231303;
    public static final int emoji_1f1ef_1f1f5 = 2131231304;
    public static final int emoji_1f1f0_1f1ea = 2131231305;
    public static final int emoji_1f1f0_1f1ec = 2131231306;
    public static final int emoji_1f1f0_1f1ed = 2131231307;
    public static final int emoji_1f1f0_1f1ee = 2131231308;
    public static final int emoji_1f1f0_1f1f2 = 2131231309;
    public static final int emoji_1f1f0_1f1f3 = 2131231310;
    public static final int emoji_1f1f0_1f1f5 = 2131231311;
    public static final int emoji_1f1f0_1f1f7 = 2131231312;
    public static final int emoji_1f1f0_1f1fc = 2131231313;
    public static final int emoji_1f1f0_1f1fe = 2131231314;
    public static final int emoji_1f1f0_1f1ff = 2131231315;
    public static final int emoji_1f1f1_1f1e6 = 2131231316;
    public static final int emoji_1f1f1_1f1e7 = 2131231317;
    public static final int emoji_1f1f1_1f1e8 = 2131231318;
    public static final int emoji_1f1f1_1f1ee = 2131231319;
    public static final int emoji_1f1f1_1f1f0 = 2131231320;
    public static final int emoji_1f1f1_1f1f7 = 2131231321;
    public static final int emoji_1f1f1_1f1f8 = 2131231322;
    public static final int emoji_1f1f1_1f1f9 = 2131231323;
    public static final int emoji_1f1f1_1f1fa = 2131231324;
    public static final int emoji_1f1f1_1f1fb = 2131231325;
    public static final int emoji_1f1f1_1f1fe = 2131231326;
    public static final int emoji_1f1f2_1f1e6 = 2131231327;
    public static final int emoji_1f1f2_1f1e8 = 2131231328;
    public static final int emoji_1f1f2_1f1e9 = 2131231329;
    public static final int emoji_1f1f2_1f1ea = 2131231330;
    public static final int emoji_1f1f2_1f1eb = 2131231331;
    public static final int emoji_1f1f2_1f1ec = 2131231332;
    public static final int emoji_1f1f2_1f1ed = 2131231333;
    public static final int emoji_1f1f2_1f1f0 = 2131231334;
    public static final int emoji_1f1f2_1f1f1 = 2131231335;
    public static final int emoji_1f1f2_1f1f2 = 2131231336;
    public static final int emoji_1f1f2_1f1f3 = 2131231337;
    public static final int emoji_1f1f2_1f1f4 = 2131231338;
    public static final int emoji_1f1f2_1f1f5 = 2131231339;
    public static final int emoji_1f1f2_1f1f6 = 2131231340;
    public static final int emoji_1f1f2_1f1f7 = 2131231341;
    public static final int emoji_1f1f2_1f1f8 = 2131231342;
    public static final int emoji_1f1f2_1f1f9 = 2131231343;
    public static final int emoji_1f1f2_1f1fa = 2131231344;
    public static final int emoji_1f1f2_1f1fb = 2131231345;
    public static final int emoji_1f1f2_1f1fc = 2131231346;
    public static final int emoji_1f1f2_1f1fd = 2131231347;
    public static final int emoji_1f1f2_1f1fe = 2131231348;
    public static final int emoji_1f1f2_1f1ff = 2131231349;
    public static final int emoji_1f1f3_1f1e6 = 2131231350;
    public static final int emoji_1f1f3_1f1e8 = 2131231351;
    public static final int emoji_1f1f3_1f1ea = 2131231352;
    public static final int emoji_1f1f3_1f1eb = 2131231353;
    public static final int emoji_1f1f3_1f1ec = 2131231354;
    public static final int emoji_1f1f3_1f1ee = 2131231355;
    public static final int emoji_1f1f3_1f1f1 = 2131231356;
    public static final int emoji_1f1f3_1f1f4 = 2131231357;
    public static final int emoji_1f1f3_1f1f5 = 2131231358;
    public static final int emoji_1f1f3_1f1f7 = 2131231359;
    public static final int emoji_1f1f3_1f1fa = 2131231360;
    public static final int emoji_1f1f3_1f1ff = 2131231361;
    public static final int emoji_1f1f4_1f1f2 = 2131231362;
    public static final int emoji_1f1f5_1f1e6 = 2131231363;
    public static final int emoji_1f1f5_1f1ea = 2131231364;
    public static final int emoji_1f1f5_1f1eb = 2131231365;
    public static final int emoji_1f1f5_1f1ec = 2131231366;
    public static final int emoji_1f1f5_1f1ed = 2131231367;
    public static final int emoji_1f1f5_1f1f0 = 2131231368;
    public static final int emoji_1f1f5_1f1f1 = 2131231369;
    public static final int emoji_1f1f5_1f1f2 = 2131231370;
    public static final int emoji_1f1f5_1f1f3 = 2131231371;
    public static final int emoji_1f1f5_1f1f7 = 2131231372;
    public static final int emoji_1f1f5_1f1f8 = 2131231373;
    public static final int emoji_1f1f5_1f1f9 = 2131231374;
    public static final int emoji_1f1f5_1f1fc = 2131231375;
    public static final int emoji_1f1f5_1f1fe = 2131231376;
    public static final int emoji_1f1f6_1f1e6 = 2131231377;
    public static final int emoji_1f1f7_1f1ea = 2131231378;
    public static final int emoji_1f1f7_1f1f4 = 2131231379;
    public static final int emoji_1f1f7_1f1f8 = 2131231380;
    public static final int emoji_1f1f7_1f1fa = 2131231381;
    public static final int emoji_1f1f7_1f1fc = 2131231382;
    public static final int emoji_1f1f8_1f1e6 = 2131231383;
    public static final int emoji_1f1f8_1f1e7 = 2131231384;
    public static final int emoji_1f1f8_1f1e8 = 2131231385;
    public static final int emoji_1f1f8_1f1e9 = 2131231386;
    public static final int emoji_1f1f8_1f1ea = 2131231387;
    public static final int emoji_1f1f8_1f1ec = 2131231388;
    public static final int emoji_1f1f8_1f1ed = 2131231389;
    public static final int emoji_1f1f8_1f1ee = 2131231390;
    public static final int emoji_1f1f8_1f1ef = 2131231391;
    public static final int emoji_1f1f8_1f1f0 = 2131231392;
    public static final int emoji_1f1f8_1f1f1 = 2131231393;
    public static final int emoji_1f1f8_1f1f2 = 2131231394;
    public static final int emoji_1f1f8_1f1f3 = 2131231395;
    public static final int emoji_1f1f8_1f1f4 = 2131231396;
    public static final int emoji_1f1f8_1f1f7 = 2131231397;
    public static final int emoji_1f1f8_1f1f8 = 2131231398;
    public static final int emoji_1f1f8_1f1f9 = 2131231399;
    public static final int emoji_1f1f8_1f1fb = 2131231400;
    public static final int emoji_1f1f8_1f1fd = 2131231401;
    public static final int emoji_1f1f8_1f1fe = 2131231402;
    public static final int emoji_1f1f8_1f1ff = 2131231403;
    public static final int emoji_1f1f9_1f1e6 = 2131231404;
    public static final int emoji_1f1f9_1f1e8 = 2131231405;
    public static final int emoji_1f1f9_1f1e9 = 2131231406;
    public static final int emoji_1f1f9_1f1eb = 2131231407;
    public static final int emoji_1f1f9_1f1ec = 2131231408;
    public static final int emoji_1f1f9_1f1ed = 2131231409;
    public static final int emoji_1f1f9_1f1ef = 2131231410;
    public static final int emoji_1f1f9_1f1f0 = 2131231411;
    public static final int emoji_1f1f9_1f1f1 = 2131231412;
    public static final int emoji_1f1f9_1f1f2 = 2131231413;
    public static final int emoji_1f1f9_1f1f3 = 2131231414;
    public static final int emoji_1f1f9_1f1f4 = 2131231415;
    public static final int emoji_1f1f9_1f1f7 = 2131231416;
    public static final int emoji_1f1f9_1f1f9 = 2131231417;
    public static final int emoji_1f1f9_1f1fb = 2131231418;
    public static final int emoji_1f1f9_1f1fc = 2131231419;
    public static final int emoji_1f1f9_1f1ff = 2131231420;
    public static final int emoji_1f1fa_1f1e6 = 2131231421;
    public static final int emoji_1f1fa_1f1ec = 2131231422;
    public static final int emoji_1f1fa_1f1f2 = 2131231423;
    public static final int emoji_1f1fa_1f1f8 = 2131231424;
    public static final int emoji_1f1fa_1f1fe = 2131231425;
    public static final int emoji_1f1fa_1f1ff = 2131231426;
    public static final int emoji_1f1fb_1f1e6 = 2131231427;
    public static final int emoji_1f1fb_1f1e8 = 2131231428;
    public static final int emoji_1f1fb_1f1ea = 2131231429;
    public static final int emoji_1f1fb_1f1ec = 2131231430;
    public static final int emoji_1f1fb_1f1ee = 2131231431;
    public static final int emoji_1f1fb_1f1f3 = 2131231432;
    public static final int emoji_1f1fb_1f1fa = 2131231433;
    public static final int emoji_1f1fc_1f1eb = 2131231434;
    public static final int emoji_1f1fc_1f1f8 = 2131231435;
    public static final int emoji_1f1fd_1f1f0 = 2131231436;
    public static final int emoji_1f1fe_1f1ea = 2131231437;
    public static final int emoji_1f1fe_1f1f9 = 2131231438;
    public static final int emoji_1f1ff_1f1e6 = 2131231439;
    public static final int emoji_1f1ff_1f1f2 = 2131231440;
    public static final int emoji_1f1ff_1f1fc = 2131231441;
    /**
     * Single-run names resume after the two-run block, still in ascending suffix order. Their ids
     * continue the same sequence, so 2131231442 directly follows 2131231441.
     */
    public static final int emoji_1f201 = 2131231442;
    public static final int emoji_1f202 = 2131231443;
    public static final int emoji_1f21a = 2131231444;
    public static final int emoji_1f22f = 2131231445;
    public static final int emoji_1f232 = 2131231446;
    public static final int emoji_1f233 = 2131231447;
    public static final int emoji_1f234 = 2131231448;
    public static final int emoji_1f235 = 2131231449;
    public static final int emoji_1f236 = 2131231450;
    public static final int emoji_1f237 = 2131231451;
    public static final int emoji_1f238 = 2131231452;
    public static final int emoji_1f239 = 2131231453;
    public static final int emoji_1f23a = 2131231454;
    public static final int emoji_1f250 = 2131231455;
    public static final int emoji_1f251 = 2131231456;
    public static final int emoji_1f300 = 2131231457;
    public static final int emoji_1f301 = 2131231458;
    public static final int emoji_1f302 = 2131231459;
    public static final int emoji_1f303 = 2131231460;
    public static final int emoji_1f304 = 2131231461;
    public static final int emoji_1f305 = 2131231462;
    public static final int emoji_1f306 = 2131231463;
    public static final int emoji_1f307 = 2131231464;
    public static final int emoji_1f308 = 2131231465;
    public static final int emoji_1f309 = 2131231466;
    public static final int emoji_1f30a = 2131231467;
    public static final int emoji_1f30b = 2131231468;
    public static final int emoji_1f30c = 2131231469;
    public static final int emoji_1f30d = 2131231470;
    public static final int emoji_1f30e = 2131231471;
    public static final int emoji_1f30f = 2131231472;
    public static final int emoji_1f310 = 2131231473;
    public static final int emoji_1f311 = 2131231474;
    public static final int emoji_1f312 = 2131231475;
    public static final int emoji_1f313 = 2131231476;
    public static final int emoji_1f314 = 2131231477;
    public static final int emoji_1f315 = 2131231478;
    public static final int emoji_1f316 = 2131231479;
    public static final int emoji_1f317 = 2131231480;
    public static final int emoji_1f318 = 2131231481;
    public static final int emoji_1f319 = 2131231482;
    public static final int emoji_1f31a = 2131231483;
    public static final int emoji_1f31b = 2131231484;
    public static final int emoji_1f31c = 2131231485;
    public static final int emoji_1f31d = 2131231486;
    public static final int emoji_1f31e = 2131231487;
    public static final int emoji_1f31f = 2131231488;
    public static final int emoji_1f320 = 2131231489;
    public static final int emoji_1f321 = 2131231490;
    /**
     * The suffix jumps from 1f321 to 1f324, but the id only rises by one, from 2131231490 to
     * 2131231491. An id cannot be worked out from the suffix by arithmetic. Code that needs the id
     * for a given suffix has to read the named constant or look it up by name.
     */
    public static final int emoji_1f324 = 2131231491;
    public static final int emoji_1f325 = 2131231492;
    public static final int emoji_1f326 = 2131231493;
    public static final int emoji_1f327 = 2131231494;
    public static final int emoji_1f328 = 2131231495;
    public static final int emoji_1f329 = 2131231496;
    public static final int emoji_1f32a = 2131231497;
    /**
     * This is the highest id shown, 2131231498, which is 0x7F08030A, entry 778. All 351 ids from
     * 2131231148 up to this one are in use.
     */
    public static final int emoji_1f32b = 2131231498;

}
