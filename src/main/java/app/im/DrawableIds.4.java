package app.im;

// Emoji drawable resource IDs.
public final class DrawableIds {
    /**
     * Each name is "emoji_" followed by the emoji's Unicode code points in lowercase hex, joined
     * by underscores. Each value is that drawable's resource ID. The values form one gap-free run
     * that rises by exactly 1 per field in declaration order, starting here at 2131231908.
     */
    public static final int emoji_1f467_1f3fc = 2131231908;

    /**
     * These are static final compile-time constants, so javac copies the number into every class
     * that reads them. A changed value has no effect on a caller until that caller is recompiled.
     */
    public static final int emoji_1f467_1f3fd = 2131231909;

    public static final int emoji_1f467_1f3fe = 2131231910;

    public static final int emoji_1f467_1f3ff = 2131231911;

    /**
     * A bare code point sorts before its suffixed forms, so the plain emoji always comes just
     * before its skin-tone variants. Here emoji_1f468 is 2131231912, and its 1f3fb to 1f3ff forms
     * take 2131231913 through 2131231917.
     */
    public static final int emoji_1f468 = 2131231912;

    public static final int emoji_1f468_1f3fb = 2131231913;

    public static final int emoji_1f468_1f3fc = 2131231914;

    public static final int emoji_1f468_1f3fd = 2131231915;

    public static final int emoji_1f468_1f3fe = 2131231916;

    public static final int emoji_1f468_1f3ff = 2131231917;

    /**
     * Names are ordered as text, so forms joined with 200d (zero-width joiner) sort after the
     * 1f3xx modifier forms of the same base, because "_2" is greater than "_1". For example,
     * emoji_1f468_1f3ff is 2131231917 and this field is 2131231918.
     */
    public static final int emoji_1f468_200d_1f468_200d_1f466 = 2131231918;

    /**
     * A longer joined sequence follows directly after the shorter sequence it extends, so this
     * four-person form is 2131231918 + 1 = 2131231919.
     */
    public static final int emoji_1f468_200d_1f468_200d_1f466_200d_1f466 = 2131231919;

    public static final int emoji_1f468_200d_1f468_200d_1f467 = 2131231920;

    public static final int emoji_1f468_200d_1f468_200d_1f467_200d_1f466 = 2131231921;

    public static final int emoji_1f468_200d_1f468_200d_1f467_200d_1f467 = 2131231922;

    public static final int emoji_1f468_200d_1f469_200d_1f466 = 2131231923;

    public static final int emoji_1f468_200d_1f469_200d_1f466_200d_1f466 = 2131231924;

    public static final int emoji_1f468_200d_1f469_200d_1f467 = 2131231925;

    public static final int emoji_1f468_200d_1f469_200d_1f467_200d_1f466 = 2131231926;

    public static final int emoji_1f468_200d_1f469_200d_1f467_200d_1f467 = 2131231927;

    /**
     * The fe0f (variation selector-16) is part of the name. A name built from a code point string
     * that drops fe0f will not match this field.
     */
    public static final int emoji_1f468_200d_2764_fe0f_200d_1f468 = 2131231928;

    public static final int emoji_1f468_200d_2764_fe0f_200d_1f48b_200d_1f468 = 2131231929;

    public static final int emoji_1f469 = 2131231930;

    public static final int emoji_1f469_1f3fb = 2131231931;

    public static final int emoji_1f469_1f3fc = 2131231932;

    public static final int emoji_1f469_1f3fd = 2131231933;

    public static final int emoji_1f469_1f3fe = 2131231934;

    public static final int emoji_1f469_1f3ff = 2131231935;

    public static final int emoji_1f469_200d_1f469_200d_1f466 = 2131231936;

    public static final int emoji_1f469_200d_1f469_200d_1f466_200d_1f466 = 2131231937;

    public static final int emoji_1f469_200d_1f469_200d_1f467 = 2131231938;

    public static final int emoji_1f469_200d_1f469_200d_1f467_200d_1f466 = 2131231939;

    public static final int emoji_1f469_200d_1f469_200d_1f467_200d_1f467 = 2131231940;

    public static final int emoji_1f469_200d_2764_fe0f_200d_1f469 = 2131231941;

    public static final int emoji_1f469_200d_2764_fe0f_200d_1f48b_200d_1f469 = 2131231942;

    /**
     * From here on, some bases have no modifier forms at all. For example, emoji_1f46a is followed
     * directly by emoji_1f46b, so a name built by appending _1f3fb through _1f3ff to it matches no
     * field.
     */
    public static final int emoji_1f46a = 2131231943;

    public static final int emoji_1f46b = 2131231944;

    public static final int emoji_1f46c = 2131231945;

    public static final int emoji_1f46d = 2131231946;

    public static final int emoji_1f46e = 2131231947;

    public static final int emoji_1f46e_1f3fb = 2131231948;

    public static final int emoji_1f46e_1f3fc = 2131231949;

    public static final int emoji_1f46e_1f3fd = 2131231950;

    public static final int emoji_1f46e_1f3fe = 2131231951;

    public static final int emoji_1f46e_1f3ff = 2131231952;

    public static final int emoji_1f46f = 2131231953;

    public static final int emoji_1f470 = 2131231954;

    public static final int emoji_1f470_1f3fb = 2131231955;

    public static final int emoji_1f470_1f3fc = 2131231956;

    public static final int emoji_1f470_1f3fd = 2131231957;

    public static final int emoji_1f470_1f3fe = 2131231958;

    public static final int emoji_1f470_1f3ff = 2131231959;

    public static final int emoji_1f471 = 2131231960;

    public static final int emoji_1f471_1f3fb = 2131231961;

    public static final int emoji_1f471_1f3fc = 2131231962;

    public static final int emoji_1f471_1f3fd = 2131231963;

    public static final int emoji_1f471_1f3fe = 2131231964;

    public static final int emoji_1f471_1f3ff = 2131231965;

    public static final int emoji_1f472 = 2131231966;

    public static final int emoji_1f472_1f3fb = 2131231967;

    public static final int emoji_1f472_1f3fc = 2131231968;

    public static final int emoji_1f472_1f3fd = 2131231969;

    public static final int emoji_1f472_1f3fe = 2131231970;

    public static final int emoji_1f472_1f3ff = 2131231971;

    public static final int emoji_1f473 = 2131231972;

    public static final int emoji_1f473_1f3fb = 2131231973;

    public static final int emoji_1f473_1f3fc = 2131231974;

    public static final int emoji_1f473_1f3fd = 2131231975;

    public static final int emoji_1f473_1f3fe = 2131231976;

    public static final int emoji_1f473_1f3ff = 2131231977;

    public static final int emoji_1f474 = 2131231978;

    public static final int emoji_1f474_1f3fb = 2131231979;

    public static final int emoji_1f474_1f3fc = 2131231980;

    public static final int emoji_1f474_1f3fd = 2131231981;

    public static final int emoji_1f474_1f3fe = 2131231982;

    public static final int emoji_1f474_1f3ff = 2131231983;

    public static final int emoji_1f475 = 2131231984;

    public static final int emoji_1f475_1f3fb = 2131231985;

    public static final int emoji_1f475_1f3fc = 2131231986;

    public static final int emoji_1f475_1f3fd = 2131231987;

    public static final int emoji_1f475_1f3fe = 2131231988;

    public static final int emoji_1f475_1f3ff = 2131231989;

    public static final int emoji_1f476 = 2131231990;

    public static final int emoji_1f476_1f3fb = 2131231991;

    public static final int emoji_1f476_1f3fc = 2131231992;

    public static final int emoji_1f476_1f3fd = 2131231993;

    public static final int emoji_1f476_1f3fe = 2131231994;

    public static final int emoji_1f476_1f3ff = 2131231995;

    public static final int emoji_1f477 = 2131231996;

    public static final int emoji_1f477_1f3fb = 2131231997;

    public static final int emoji_1f477_1f3fc = 2131231998;

    public static final int emoji_1f477_1f3fd = 2131231999;

    /**
     * The decimal carry from 2131231999 to 2131232000 is still a step of 1. The run has no gap
     * here.
     */
    public static final int emoji_1f477_1f3fe = 2131232000;

    public static final int emoji_1f477_1f3ff = 2131232001;

    public static final int emoji_1f478 = 2131232002;

    public static final int emoji_1f478_1f3fb = 2131232003;

    public static final int emoji_1f478_1f3fc = 2131232004;

    public static final int emoji_1f478_1f3fd = 2131232005;

    public static final int emoji_1f478_1f3fe = 2131232006;

    public static final int emoji_1f478_1f3ff = 2131232007;

    /**
     * emoji_1f479 through emoji_1f47b carry no modifier forms, so three consecutive bases take
     * three consecutive values, 2131232008 to 2131232010.
     */
    public static final int emoji_1f479 = 2131232008;

    public static final int emoji_1f47a = 2131232009;

    public static final int emoji_1f47b = 2131232010;

    public static final int emoji_1f47c = 2131232011;

    public static final int emoji_1f47c_1f3fb = 2131232012;

    public static final int emoji_1f47c_1f3fc = 2131232013;

    public static final int emoji_1f47c_1f3fd = 2131232014;

    public static final int emoji_1f47c_1f3fe = 2131232015;

    public static final int emoji_1f47c_1f3ff = 2131232016;

    public static final int emoji_1f47d = 2131232017;

    public static final int emoji_1f47e = 2131232018;

    public static final int emoji_1f47f = 2131232019;

    public static final int emoji_1f480 = 2131232020;

    public static final int emoji_1f481 = 2131232021;

    public static final int emoji_1f481_1f3fb = 2131232022;

    public static final int emoji_1f481_1f3fc = 2131232023;

    public static final int emoji_1f481_1f3fd = 2131232024;

    public static final int emoji_1f481_1f3fe = 2131232025;

    public static final int emoji_1f481_1f3ff = 2131232026;

    public static final int emoji_1f482 = 2131232027;

    public static final int emoji_1f482_1f3fb = 2131232028;

    public static final int emoji_1f482_1f3fc = 2131232029;

    public static final int emoji_1f482_1f3fd = 2131232030;

    public static final int emoji_1f482_1f3fe = 2131232031;

    public static final int emoji_1f482_1f3ff = 2131232032;

    public static final int emoji_1f483 = 2131232033;

    public static final int emoji_1f483_1f3fb = 2131232034;

    public static final int emoji_1f483_1f3fc = 2131232035;

    public static final int emoji_1f483_1f3fd = 2131232036;

    public static final int emoji_1f483_1f3fe = 2131232037;

    public static final int emoji_1f483_1f3ff = 2131232038;

    public static final int emoji_1f484 = 2131232039;

    public static final int emoji_1f485 = 2131232040;

    public static final int emoji_1f485_1f3fb = 2131232041;

    public static final int emoji_1f485_1f3fc = 2131232042;

    public static final int emoji_1f485_1f3fd = 2131232043;

    public static final int emoji_1f485_1f3fe = 2131232044;

    public static final int emoji_1f485_1f3ff = 2131232045;

    public static final int emoji_1f486 = 2131232046;

    public static final int emoji_1f486_1f3fb = 2131232047;

    public static final int emoji_1f486_1f3fc = 2131232048;

    public static final int emoji_1f486_1f3fd = 2131232049;

    public static final int emoji_1f486_1f3fe = 2131232050;

    public static final int emoji_1f486_1f3ff = 2131232051;

    public static final int emoji_1f487 = 2131232052;

    public static final int emoji_1f487_1f3fb = 2131232053;

    public static final int emoji_1f487_1f3fc = 2131232054;

    public static final int emoji_1f487_1f3fd = 2131232055;

    public static final int emoji_1f487_1f3fe = 2131232056;

    public static final int emoji_1f487_1f3ff = 2131232057;

    public static final int emoji_1f488 = 2131232058;

    public static final int emoji_1f489 = 2131232059;

    public static final int emoji_1f48a = 2131232060;

    public static final int emoji_1f48b = 2131232061;

    public static final int emoji_1f48c = 2131232062;

    public static final int emoji_1f48d = 2131232063;

    public static final int emoji_1f48e = 2131232064;

    public static final int emoji_1f48f = 2131232065;

    public static final int emoji_1f490 = 2131232066;

    public static final int emoji_1f491 = 2131232067;

    public static final int emoji_1f492 = 2131232068;

    public static final int emoji_1f493 = 2131232069;

    public static final int emoji_1f494 = 2131232070;

    public static final int emoji_1f495 = 2131232071;

    public static final int emoji_1f496 = 2131232072;

    public static final int emoji_1f497 = 2131232073;

    public static final int emoji_1f498 = 2131232074;

    public static final int emoji_1f499 = 2131232075;

    public static final int emoji_1f49a = 2131232076;

    public static final int emoji_1f49b = 2131232077;

    public static final int emoji_1f49c = 2131232078;

    public static final int emoji_1f49d = 2131232079;

    public static final int emoji_1f49e = 2131232080;

    public static final int emoji_1f49f = 2131232081;

    public static final int emoji_1f4a0 = 2131232082;

    public static final int emoji_1f4a1 = 2131232083;

    public static final int emoji_1f4a2 = 2131232084;

    public static final int emoji_1f4a3 = 2131232085;

    public static final int emoji_1f4a4 = 2131232086;

    public static final int emoji_1f4a5 = 2131232087;

    public static final int emoji_1f4a6 = 2131232088;

    public static final int emoji_1f4a7 = 2131232089;

    public static final int emoji_1f4a8 = 2131232090;

    public static final int emoji_1f4a9 = 2131232091;

    public static final int emoji_1f4aa = 2131232092;

    public static final int emoji_1f4aa_1f3fb = 2131232093;

    public static final int emoji_1f4aa_1f3fc = 2131232094;

    public static final int emoji_1f4aa_1f3fd = 2131232095;

    public static final int emoji_1f4aa_1f3fe = 2131232096;

    public static final int emoji_1f4aa_1f3ff = 2131232097;

    public static final int emoji_1f4ab = 2131232098;

    public static final int emoji_1f4ac = 2131232099;

    public static final int emoji_1f4ad = 2131232100;

    public static final int emoji_1f4ae = 2131232101;

    public static final int emoji_1f4af = 2131232102;

    public static final int emoji_1f4b0 = 2131232103;

    public static final int emoji_1f4b1 = 2131232104;

    public static final int emoji_1f4b2 = 2131232105;

    public static final int emoji_1f4b3 = 2131232106;

    public static final int emoji_1f4b4 = 2131232107;

    public static final int emoji_1f4b5 = 2131232108;

    public static final int emoji_1f4b6 = 2131232109;

    public static final int emoji_1f4b7 = 2131232110;

    public static final int emoji_1f4b8 = 2131232111;

    public static final int emoji_1f4b9 = 2131232112;

    public static final int emoji_1f4ba = 2131232113;

    public static final int emoji_1f4bb = 2131232114;

    public static final int emoji_1f4bc = 2131232115;

    public static final int emoji_1f4bd = 2131232116;

    public static final int emoji_1f4be = 2131232117;

    public static final int emoji_1f4bf = 2131232118;

    public static final int emoji_1f4c0 = 2131232119;

    public static final int emoji_1f4c1 = 2131232120;

    public static final int emoji_1f4c2 = 2131232121;

    public static final int emoji_1f4c3 = 2131232122;

    public static final int emoji_1f4c4 = 2131232123;

    public static final int emoji_1f4c5 = 2131232124;

    public static final int emoji_1f4c6 = 2131232125;

    public static final int emoji_1f4c7 = 2131232126;

    public static final int emoji_1f4c8 = 2131232127;

    public static final int emoji_1f4c9 = 2131232128;

    public static final int emoji_1f4ca = 2131232129;

    public static final int emoji_1f4cb = 2131232130;

    public static final int emoji_1f4cc = 2131232131;

    public static final int emoji_1f4cd = 2131232132;

    public static final int emoji_1f4ce = 2131232133;

    public static final int emoji_1f4cf = 2131232134;

    public static final int emoji_1f4d0 = 2131232135;

    public static final int emoji_1f4d1 = 2131232136;

    public static final int emoji_1f4d2 = 2131232137;

    public static final int emoji_1f4d3 = 2131232138;

    public static final int emoji_1f4d4 = 2131232139;

    public static final int emoji_1f4d5 = 2131232140;

    public static final int emoji_1f4d6 = 2131232141;

    public static final int emoji_1f4d7 = 2131232142;

    public static final int emoji_1f4d8 = 2131232143;

    public static final int emoji_1f4d9 = 2131232144;

    public static final int emoji_1f4da = 2131232145;

    public static final int emoji_1f4db = 2131232146;

    public static final int emoji_1f4dc = 2131232147;

    public static final int emoji_1f4dd = 2131232148;

    public static final int emoji_1f4de = 2131232149;

    public static final int emoji_1f4df = 2131232150;

    public static final int emoji_1f4e0 = 2131232151;

    public static final int emoji_1f4e1 = 2131232152;

    public static final int emoji_1f4e2 = 2131232153;

    public static final int emoji_1f4e3 = 2131232154;

    public static final int emoji_1f4e4 = 2131232155;

    public static final int emoji_1f4e5 = 2131232156;

    public static final int emoji_1f4e6 = 2131232157;

    public static final int emoji_1f4e7 = 2131232158;

    public static final int emoji_1f4e8 = 2131232159;

    public static final int emoji_1f4e9 = 2131232160;

    public static final int emoji_1f4ea = 2131232161;

    public static final int emoji_1f4eb = 2131232162;

    public static final int emoji_1f4ec = 2131232163;

    public static final int emoji_1f4ed = 2131232164;

    public static final int emoji_1f4ee = 2131232165;

    public static final int emoji_1f4ef = 2131232166;

    public static final int emoji_1f4f0 = 2131232167;

    public static final int emoji_1f4f1 = 2131232168;

    public static final int emoji_1f4f2 = 2131232169;

    public static final int emoji_1f4f3 = 2131232170;

    public static final int emoji_1f4f4 = 2131232171;

    public static final int emoji_1f4f5 = 2131232172;

    public static final int emoji_1f4f6 = 2131232173;

    public static final int emoji_1f4f7 = 2131232174;

    public static final int emoji_1f4f8 = 2131232175;

    public static final int emoji_1f4f9 = 2131232176;

    public static final int emoji_1f4fa = 2131232177;

    public static final int emoji_1f4fb = 2131232178;

    public static final int emoji_1f4fc = 2131232179;

    public static final int emoji_1f4fd = 2131232180;

    /**
     * There is no emoji_1f4fe field, yet the value steps from 2131232180 to 2131232181. Values are
     * positions in this list and cannot be computed from the code point.
     */
    public static final int emoji_1f4ff = 2131232181;

    public static final int emoji_1f500 = 2131232182;

    public static final int emoji_1f501 = 2131232183;

    public static final int emoji_1f502 = 2131232184;

    public static final int emoji_1f503 = 2131232185;

    public static final int emoji_1f504 = 2131232186;

    public static final int emoji_1f505 = 2131232187;

    public static final int emoji_1f506 = 2131232188;

    public static final int emoji_1f507 = 2131232189;

    public static final int emoji_1f508 = 2131232190;

    public static final int emoji_1f509 = 2131232191;

    public static final int emoji_1f50a = 2131232192;

    public static final int emoji_1f50b = 2131232193;

    public static final int emoji_1f50c = 2131232194;

    public static final int emoji_1f50d = 2131232195;

    public static final int emoji_1f50e = 2131232196;

    public static final int emoji_1f50f = 2131232197;

    public static final int emoji_1f510 = 2131232198;

    public static final int emoji_1f511 = 2131232199;

    public static final int emoji_1f512 = 2131232200;

    public static final int emoji_1f513 = 2131232201;

    public static final int emoji_1f514 = 2131232202;

    public static final int emoji_1f515 = 2131232203;

    public static final int emoji_1f516 = 2131232204;

    public static final int emoji_1f517 = 2131232205;

    public static final int emoji_1f518 = 2131232206;

    public static final int emoji_1f519 = 2131232207;

    public static final int emoji_1f51a = 2131232208;

    public static final int emoji_1f51b = 2131232209;

    public static final int emoji_1f51c = 2131232210;

    public static final int emoji_1f51d = 2131232211;

    public static final int emoji_1f51e = 2131232212;

    public static final int emoji_1f51f = 2131232213;

    public static final int emoji_1f520 = 2131232214;

    public static final int emoji_1f521 = 2131232215;

    public static final int emoji_1f522 = 2131232216;

    public static final int emoji_1f523 = 2131232217;

    public static final int emoji_1f524 = 2131232218;

    public static final int emoji_1f525 = 2131232219;

    public static final int emoji_1f526 = 2131232220;

    public static final int emoji_1f527 = 2131232221;

    public static final int emoji_1f528 = 2131232222;

    public static final int emoji_1f529 = 2131232223;

    public static final int emoji_1f52a = 2131232224;

    public static final int emoji_1f52b = 2131232225;

    public static final int emoji_1f52c = 2131232226;

    public static final int emoji_1f52d = 2131232227;

    public static final int emoji_1f52e = 2131232228;

    public static final int emoji_1f52f = 2131232229;

    public static final int emoji_1f530 = 2131232230;

    public static final int emoji_1f531 = 2131232231;

    public static final int emoji_1f532 = 2131232232;

    public static final int emoji_1f533 = 2131232233;

    public static final int emoji_1f534 = 2131232234;

    public static final int emoji_1f535 = 2131232235;

    public static final int emoji_1f536 = 2131232236;

    public static final int emoji_1f537 = 2131232237;

    public static final int emoji_1f538 = 2131232238;

    public static final int emoji_1f539 = 2131232239;

    public static final int emoji_1f53a = 2131232240;

    public static final int emoji_1f53b = 2131232241;

    public static final int emoji_1f53c = 2131232242;

    public static final int emoji_1f53d = 2131232243;

    /**
     * The code points jump from 1f53d to 1f549 while the values go from 2131232243 to 2131232244.
     * Skipped code points never leave a hole in the ID run.
     */
    public static final int emoji_1f549 = 2131232244;

    public static final int emoji_1f54a = 2131232245;

    public static final int emoji_1f54b = 2131232246;

    public static final int emoji_1f54c = 2131232247;

    public static final int emoji_1f54d = 2131232248;

    public static final int emoji_1f54e = 2131232249;

    public static final int emoji_1f550 = 2131232250;

    public static final int emoji_1f551 = 2131232251;

    public static final int emoji_1f552 = 2131232252;

    public static final int emoji_1f553 = 2131232253;

    public static final int emoji_1f554 = 2131232254;

    public static final int emoji_1f555 = 2131232255;

    public static final int emoji_1f556 = 2131232256;

    public static final int emoji_1f557 = 2131232257;

    public static final int emoji_1f558 = 2131232258;

    public static final int emoji_1f559 = 2131232259;

    public static final int emoji_1f55a = 2131232260;

    public static final int emoji_1f55b = 2131232261;

    public static final int emoji_1f55c = 2131232262;

    public static final int emoji_1f55d = 2131232263;

    public static final int emoji_1f55e = 2131232264;

    public static final int emoji_1f55f = 2131232265;

    public static final int emoji_1f560 = 2131232266;

    public static final int emoji_1f561 = 2131232267;

    public static final int emoji_1f562 = 2131232268;

    public static final int emoji_1f563 = 2131232269;

    public static final int emoji_1f564 = 2131232270;

    public static final int emoji_1f565 = 2131232271;

    public static final int emoji_1f566 = 2131232272;

    public static final int emoji_1f567 = 2131232273;

    public static final int emoji_1f56f = 2131232274;

    public static final int emoji_1f570 = 2131232275;

    public static final int emoji_1f573 = 2131232276;

    public static final int emoji_1f574 = 2131232277;

    public static final int emoji_1f575 = 2131232278;

    public static final int emoji_1f576 = 2131232279;

    public static final int emoji_1f577 = 2131232280;

    public static final int emoji_1f578 = 2131232281;

    public static final int emoji_1f579 = 2131232282;

    public static final int emoji_1f587 = 2131232283;

    public static final int emoji_1f58a = 2131232284;

    public static final int emoji_1f58b = 2131232285;

    public static final int emoji_1f58c = 2131232286;

    public static final int emoji_1f58d = 2131232287;

    public static final int emoji_1f590 = 2131232288;

    public static final int emoji_1f590_1f3fb = 2131232289;

    public static final int emoji_1f590_1f3fc = 2131232290;

    public static final int emoji_1f590_1f3fd = 2131232291;

    public static final int emoji_1f590_1f3fe = 2131232292;

    public static final int emoji_1f590_1f3ff = 2131232293;

    public static final int emoji_1f595 = 2131232294;

    public static final int emoji_1f595_1f3fb = 2131232295;

    public static final int emoji_1f595_1f3fc = 2131232296;

    public static final int emoji_1f595_1f3fd = 2131232297;

    /**
     * This is the last field, at 2131232298. Since 2131232298 - 2131231908 = 390, the class holds
     * 391 distinct IDs. Inserting an entry by hand means renumbering every field after it.
     * Otherwise two names share one ID and one emoji draws as another.
     */
    public static final int emoji_1f595_1f3fe = 2131232298;

}
